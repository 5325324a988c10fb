// Stand-in for MPAndroidChart (served by no registry; see README): what every data set offers: its entries (kept in x order), colours, axis, visibility.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue; among equal x, the one closest to closestToY (unless NaN). */
    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T e);

    boolean addEntry(T e);

    boolean removeEntry(int index);

    boolean removeLast();

    void clear();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    YAxis.AxisDependency getAxisDependency();

    void setAxisDependency(YAxis.AxisDependency dependency);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    void calcMinMaxY(float fromX, float toX);
}
