// Stand-in for MPAndroidChart (served by no registry; see README): the entries of one data set with their colours, label and axis, and their ranges.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements ILineScatterCandleRadarDataSet<T> {
    protected final List<T> mEntries;
    protected List<Integer> mColors = new ArrayList<>();
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mVisible = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f;
    protected float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> entries, String label) {
        // The stub copies the list, so later changes to the caller's list are not seen;
        // MPAndroidChart keeps the given list itself.
        mEntries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public List<T> getValues() { return mEntries; }

    @Override public String getLabel() { return mLabel; }

    @Override public int getEntryCount() { return mEntries.size(); }

    @Override public T getEntryForIndex(int index) {
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    /**
     * This scans every entry, so the entries need not be in x order; MPAndroidChart
     * binary-searches and assumes they are sorted by x.
     */
    @Override public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : mEntries) {
            if (best == null) { best = e; continue; }
            float d = Math.abs(e.getX() - xValue), bestD = Math.abs(best.getX() - xValue);
            if (d < bestD || (d == bestD && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override public int getEntryIndex(T e) { return mEntries.indexOf(e); }

    @Override public boolean addEntry(T e) {
        if (e == null) return false;
        mEntries.add(e);
        calcMinMax();
        return true;
    }

    @Override public boolean removeEntry(int index) {
        if (index < 0 || index >= mEntries.size()) return false;
        mEntries.remove(index);
        calcMinMax();
        return true;
    }

    @Override public boolean removeLast() { return removeEntry(mEntries.size() - 1); }

    @Override public void clear() {
        mEntries.clear();
        calcMinMax();
    }

    @Override public List<Integer> getColors() { return mColors; }

    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }

    /**
     * An empty colour list gives white here; MPAndroidChart reads the list directly and throws
     * instead.
     */
    @Override public int getColor() { return mColors.isEmpty() ? Color.WHITE : mColors.get(0); }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    @Override public int getColor(int index) {
        return mColors.isEmpty() ? Color.WHITE : mColors.get(index % mColors.size());
    }

    @Override public boolean isVisible() { return mVisible; }

    @Override public void setVisible(boolean visible) { mVisible = visible; }

    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }

    @Override public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }

    @Override public int getHighLightColor() { return mHighLightColor; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    @Override public float getHighlightLineWidth() { return mHighlightLineWidth; }

    public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }

    @Override public float getXMin() { return mXMin; }

    @Override public float getXMax() { return mXMax; }

    @Override public float getYMin() { return mYMin; }

    @Override public float getYMax() { return mYMax; }

    @Override public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
        calcMinMaxY(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    @Override public void calcMinMaxY(float fromX, float toX) {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            if (e.getX() < fromX || e.getX() > toX) continue;
            mYMin = Math.min(mYMin, lowOf(e));
            mYMax = Math.max(mYMax, highOf(e));
        }
    }

    /** The lowest and highest values an entry reaches (a candle's shadow). */
    protected float lowOf(T e) { return e.getY(); }

    protected float highOf(T e) { return e.getY(); }
}
