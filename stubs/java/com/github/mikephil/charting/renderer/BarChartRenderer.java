// Stand-in for MPAndroidChart (served by no registry; see README): draws each visible bar data set as solid bars from zero, each in its own colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getBarData() == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Bar width is fixed at 0.8 in x here; the library uses the bar data's width, 0.85
                // by default.
                float[] pts = {e.getX() - 0.4f, e.getY() * mAnimator.getPhaseY(), e.getX() + 0.4f, 0f};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                mRenderPaint.setColor(set.getColor(i));
                RectF bar = new RectF(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
                c.drawRect(bar, mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart.getBarData() == null) return;
        for (Highlight high : indices) {
            IBarDataSet set = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            high.setDraw((float) pix.x, (float) pix.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            // A highlight is a full-height vertical line here; the library fills the highlighted
            // bar instead.
            c.drawLine((float) pix.x, mViewPortHandler.contentTop(), (float) pix.x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
