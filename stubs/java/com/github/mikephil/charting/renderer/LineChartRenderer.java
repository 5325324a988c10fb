// Stand-in for MPAndroidChart (served by no registry; see README): draws each visible line data set as straight segments between its entries.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineScatterCandleRadarRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 2) continue;
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // Every entry is drawn, not only those in view, and always as straight segments; the
            // library limits drawing to the visible range and also draws cubic, stepped, filled
            // and circled lines.
            float[] pts = mChart.getTransformer(set.getAxisDependency())
                    .generateTransformedValuesLine(set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, set.getEntryCount() - 1);
            for (int i = 0; i + 3 < pts.length; i += 2) c.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart.getLineData() == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
