/*
 * Replaces the bar chart's highlight drawing with one vertical line through each highlighted
 * entry, spanning the full content height. drawHighlighted resolves each Highlight to its data set
 * and entry, maps the entry to pixels through that set's axis transformer, and draws with the
 * inherited highlight paint. That paint takes its stroke width from this class's field.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class VerticalHighlighterBarChartRender(chart:BarDataProvider,
                                        animator: ChartAnimator,
                                        viewPortHandler: ViewPortHandler
) :BarChartRenderer(chart, animator, viewPortHandler) {


    /**
     * Holds the width in pixels, converted from a default of 0.8 dp.
     */
    private var highlightStrokeWidth = Utils.convertDpToPixel(0.8f)

    fun getHighlightStrokeWidth(): Float {
        return highlightStrokeWidth
    }

    fun setHighlightStrokeWidth(strokeWidth:Float){
        // The argument is in dp and is stored in pixels, so the getter returns pixels rather than
        // the value passed in.
        this.highlightStrokeWidth = Utils.convertDpToPixel(strokeWidth)
    }


    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // Skips highlights that point at a missing set or at a set with highlighting turned
            // off.
            if (set == null || !set.isHighlightEnabled) {
                continue
            }
            val e = set.getEntryForXValue(high.x, high.y)
            // Skips entries outside the set's current x bounds.
            if (!isInBoundsX(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            // Scaling y by the animator phase keeps the point in step with a vertical animation;
            // the line itself uses only x.
            val pt = trans.getPixelForValues(e.x, e.y * mAnimator.phaseY)
            high.setDraw(pt.x.toFloat(), pt.y.toFloat())
            var lineX = pt.x.toFloat()
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.strokeWidth = highlightStrokeWidth
            // Clearing the path effect makes the line draw solid.
            mHighlightPaint.pathEffect = null
            if (set.isHighlightEnabled) {
                // draw a vertical line across the content area
                c.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mHighlightPaint)
            }
        }
    }

}
