// Stand-in for MPAndroidChart (served by no registry; see README): candles; a candle's range is its shadow, its colour its direction.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    /**
     * MPAndroidChart starts these three colours as ColorTemplate.COLOR_SKIP, which falls back to
     * the data set colour; this stub starts with fixed red, green and white.
     */
    private int mIncreasingColor = Color.RED;
    private int mDecreasingColor = Color.GREEN;
    private int mNeutralColor = Color.WHITE;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private boolean mShadowColorSameAsCandle = false;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override protected float lowOf(CandleEntry e) { return e.getLow(); }

    @Override protected float highOf(CandleEntry e) { return e.getHigh(); }

    @Override public int getIncreasingColor() { return mIncreasingColor; }

    public void setIncreasingColor(int color) { mIncreasingColor = color; }

    @Override public int getDecreasingColor() { return mDecreasingColor; }

    public void setDecreasingColor(int color) { mDecreasingColor = color; }

    @Override public int getNeutralColor() { return mNeutralColor; }

    public void setNeutralColor(int color) { mNeutralColor = color; }

    @Override public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }

    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }

    @Override public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }

    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }

    public void setShadowColorSameAsCandle(boolean same) { mShadowColorSameAsCandle = same; }
}
