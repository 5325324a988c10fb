// Stand-in for MPAndroidChart (served by no registry; see README): a chart that holds several kinds of data.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, CandleDataProvider, ScatterDataProvider, BubbleDataProvider {
}
