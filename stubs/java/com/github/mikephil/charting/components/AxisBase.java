// Stand-in for MPAndroidChart (served by no registry; see README): an axis: its range from the data (or set), its label values and their formatter,
// its lines and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;
    protected boolean mCustomAxisMin;
    protected float mSpaceMin;
    protected float mSpaceMax;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    /**
     * Stored only: computeEntries never shifts the labels to interval centres, as MPAndroidChart
     * does when this is on.
     */
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private ValueFormatter mValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    /** Sets the range from the data's minimum and maximum, then the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = dataMax + mSpaceMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        setRange(min, max);
    }

    protected void setRange(float min, float max) {
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeEntries(min, max);
    }

    /** The label values over min to max: the axis range, or the x range that shows (see XAxisRenderer.computeAxis). */
    public void computeEntries(float min, float max) {
        int count = Math.max(mLabelCount, 2);
        float range = Math.abs(max - min);
        if (Float.isNaN(range) || Float.isInfinite(range)) {
            mEntries = new float[0];
        } else if (mForceLabels) {
            mEntries = new float[count];
            float interval = range / (count - 1);
            for (int i = 0; i < count; i++) mEntries[i] = min + interval * i;
        } else {
            double raw = range / count;
            // The step is rounded up to a whole multiple of the magnitude, e.g. raw 0.7 gives 0.7,
            // where MPAndroidChart turns a leading digit above 5 into the next power of ten (1.0);
            // granularity is not applied.
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double interval = Math.ceil(raw / magnitude) * magnitude;
            List<Float> values = new ArrayList<>();
            for (double v = Math.ceil(min / interval) * interval; v <= max; v += interval) {
                values.add((float) v);
            }
            mEntries = new float[values.size()];
            for (int i = 0; i < mEntries.length; i++) mEntries[i] = values.get(i);
        }
        mEntryCount = mEntries.length;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public ValueFormatter getValueFormatter() {
        // MPAndroidChart falls back to a formatter whose decimal places follow the label interval;
        // here a bare ValueFormatter is used.
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() {};
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    public int getLabelCount() { return mLabelCount; }

    public void setLabelCount(int count) {
        // No clamping here; MPAndroidChart keeps the count within 2 to 25, while this stub only
        // raises it to 2 in computeEntries.
        mLabelCount = count;
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public int getGridColor() { return mGridColor; }

    public void setGridColor(int color) { mGridColor = color; }

    public float getGridLineWidth() { return mGridLineWidth; }

    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getSpaceMin() { return mSpaceMin; }

    public void setSpaceMin(float space) { mSpaceMin = space; }

    public float getSpaceMax() { return mSpaceMax; }

    public void setSpaceMax(float space) { mSpaceMax = space; }
}
