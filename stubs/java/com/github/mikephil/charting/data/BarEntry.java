// Stand-in for MPAndroidChart (served by no registry; see README): one bar, from zero to y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
