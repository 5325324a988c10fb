/*
 * Draws candlestick highlights so that the crosshair lines cross at the selected candle's close
 * price instead of the touched y value. For each highlight it finds that highlight's data set and
 * skips sets with highlighting turned off. It also skips entries outside the visible x range. It
 * then turns the close price, scaled by the animation's Y phase, into pixels, stores that point on
 * the Highlight, and draws the lines there.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 將十字線框選的區域換成只有收盤價
 */
class HighlightClosePriceCandleStickChartRenderer(
    chart: CandleDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>) {
        val candleData = mChart.candleData

        for (high in indices) {
            /**
             * 這邊回傳多個 data set ，所以每個 data set 都有各自的 index
             */
            val set = candleData.getDataSetByIndex(high.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue

            /**
             * 選到的 data 點
             */
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue

            val close = e.close
            // phaseY scales the value while a Y-axis animation runs, for example close 100 at
            // phase 0.5 is drawn at 50. At phase 1 the close is used unchanged.
            val y = close * mAnimator.phaseY
            val pix = mChart.getTransformer(set.axisDependency).getPixelForValues(e.x, y)

            // Storing the pixel point makes the Highlight carry the close-price position as its
            // drawing position, not the raw touch position.
            high.setDraw(pix.x.toFloat(), pix.y.toFloat())

            // draw the lines
            drawHighlightLines(c, pix.x.toFloat(), pix.y.toFloat(), set)
        }
    }
}
