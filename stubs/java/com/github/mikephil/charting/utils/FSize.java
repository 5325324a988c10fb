// Stand-in for MPAndroidChart (served by no registry; see README): a width and height pair.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
