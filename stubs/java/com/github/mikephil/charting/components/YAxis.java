// Stand-in for MPAndroidChart (served by no registry; see README): a y axis (left or right); its range gets spaceTop / spaceBottom percent of room.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private float mMinWidth = 0f;
    private float mMaxWidth = Float.POSITIVE_INFINITY;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private boolean mDrawZeroLine;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = 2f;
        }
        // MPAndroidChart also honours a custom axis maximum and measures the padding from the
        // custom range; this stub always pads the data maximum and measures from the data.
        setRange(mCustomAxisMin ? mAxisMinimum : min - range / 100f * mSpacePercentBottom,
                max + range / 100f * mSpacePercentTop);
    }

    /** In dp. */
    public float getMinWidth() { return mMinWidth; }

    public void setMinWidth(float width) { mMinWidth = width; }

    public float getMaxWidth() { return mMaxWidth; }

    public void setMaxWidth(float width) { mMaxWidth = width; }

    public float getSpaceTop() { return mSpacePercentTop; }

    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }

    public float getSpaceBottom() { return mSpacePercentBottom; }

    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }

    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
}
