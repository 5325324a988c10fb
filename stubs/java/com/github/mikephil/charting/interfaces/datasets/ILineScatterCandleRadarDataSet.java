// Stand-in for MPAndroidChart (served by no registry; see README): a data set whose highlight is drawn as cross lines.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IBarLineScatterCandleBubbleDataSet<T> {
    float getHighlightLineWidth();
}
