// Stand-in for MPAndroidChart (served by no registry; see README): bubble data; the charts here never hold any, so it is kept only as a type.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<Entry>> {
}
