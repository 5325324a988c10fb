// Stand-in for MPAndroidChart (served by no registry; see README): draws each visible candle data set: a shadow line from low to high and a solid body
// from open to close, coloured rising, falling or neutral.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getCandleData() == null) return;
        for (ICandleDataSet set : mChart.getCandleData().getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                float phase = mAnimator.getPhaseY();
                // Body half-width is fixed at 0.4, whatever bar space the set has; the library
                // derives it from that space.
                float[] pts = {e.getX(), e.getHigh() * phase, e.getX(), e.getLow() * phase,
                        e.getX() - 0.4f, e.getOpen() * phase, e.getX() + 0.4f, e.getClose() * phase};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                boolean rising = e.getClose() > e.getOpen(), falling = e.getClose() < e.getOpen();
                mRenderPaint.setColor(rising ? set.getIncreasingColor() : falling ? set.getDecreasingColor() : set.getNeutralColor());
                mRenderPaint.setStyle(Paint.Style.STROKE);
                // The shadow always takes the candle's colour here; the library uses the set's
                // shadow colour when one is set, unless told to match the candle.
                c.drawLine(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
                mRenderPaint.setStyle(rising ? set.getIncreasingPaintStyle() : falling ? set.getDecreasingPaintStyle() : Paint.Style.FILL);
                float top = Math.min(pts[5], pts[7]), bottom = Math.max(pts[5], pts[7]);
                c.drawRect(pts[4], top, pts[6], Math.max(bottom, top + 1f), mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart.getCandleData() == null) return;
        for (Highlight high : indices) {
            ICandleDataSet set = mChart.getCandleData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
