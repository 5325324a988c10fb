// Stand-in for MPAndroidChart (served by no registry; see README): the line, bar and candle data of one combined chart; it keeps a list of its own of all their data sets, built again from them on each change.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }

    public BarData getBarData() { return mBarData; }

    public CandleData getCandleData() { return mCandleData; }

    public ScatterData getScatterData() { return null; }

    public BubbleData getBubbleData() { return null; }

    public List<BarLineScatterCandleBubbleData> getAllData() {
        List<BarLineScatterCandleBubbleData> all = new ArrayList<>();
        if (mLineData != null) all.add(mLineData);
        if (mBarData != null) all.add(mBarData);
        if (mCandleData != null) all.add(mCandleData);
        return all;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void notifyDataChanged() {
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData data : getAllData()) mDataSets.addAll(data.getDataSets());
        super.notifyDataChanged();
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        List<BarLineScatterCandleBubbleData> all = getAllData();
        if (highlight.getDataIndex() < 0 || highlight.getDataIndex() >= all.size()) return null;
        // MPAndroidChart returns only an entry at exactly the highlight's x whose y equals the
        // highlight's y (or any y if that is NaN), else null; this stub takes the nearest entry
        // instead.
        return all.get(highlight.getDataIndex()).getEntryForHighlight(highlight);
    }
}
