// Stand-in for MPAndroidChart (served by no registry; see README): a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    float getLineWidth();
}
