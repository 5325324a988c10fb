// Stand-in for MPAndroidChart (served by no registry; see README): renderers of data on x/y axes, with the range of entry indices in view.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        return e != null && set.getEntryIndex(e) >= 0;
    }

    /** The first and last entry index in view, and how many lie between. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        @SuppressWarnings("unchecked")
        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            Entry low = dataSet.getEntryForXValue(chart.getLowestVisibleX(), Float.NaN);
            Entry high = dataSet.getEntryForXValue(chart.getHighestVisibleX(), Float.NaN);
            min = low == null ? 0 : Math.max(dataSet.getEntryIndex(low), 0);
            max = high == null ? -1 : dataSet.getEntryIndex(high);
            range = max - min;
        }
    }
}
