/*
 * Rebuilds the combined chart's sub-renderers from per-type factory lambdas instead of fixed
 * constructors. Callers can swap in a custom renderer for one chart type, such as a subclassed
 * line renderer, and keep the stock ones for the rest. Each default lambda builds the stock
 * renderer from the chart's animator and viewPortHandler.
 */
package com.privovio.android_linenrufuture.view.customerize

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer

/**
 * 自訂 繪圖Renderer
 */
class CustomCombinedChartRenderer(
    chart: CombinedChart,
    private val lineChartRendererFactory: (CombinedChart) -> LineChartRenderer = { combinedChart ->
        LineChartRenderer(combinedChart, combinedChart.animator, combinedChart.viewPortHandler)
    },
    private val barChartRendererFactory: (CombinedChart) -> BarChartRenderer = { combinedChart ->
        BarChartRenderer(combinedChart, combinedChart.animator, combinedChart.viewPortHandler)
    },
    private val candleChartRendererFactory: (CombinedChart) -> CandleStickChartRenderer = { combinedChart ->
        CandleStickChartRenderer(combinedChart, combinedChart.animator, combinedChart.viewPortHandler)
    },
    private val scatterChartRendererFactory: (CombinedChart) -> ScatterChartRenderer = {
        ScatterChartRenderer(it, it.animator, it.viewPortHandler)
    },
    private val bubbleChartRendererFactory: (CombinedChart) -> BubbleChartRenderer = {
        BubbleChartRenderer(it, it.animator, it.viewPortHandler)
    }
) : CombinedChartRenderer(chart, chart.animator, chart.viewPortHandler) {
    // Clears the list first so that repeated calls do not stack duplicates; each call creates
    // fresh renderer instances from the factories.
    override fun createRenderers() {
        mRenderers.clear()
        // mChart holds the chart weakly; if it is gone or is not a CombinedChart, the list stays
        // empty and nothing is drawn.
        val chart = mChart.get() as? CombinedChart ?: return
        // Renderers are added in drawOrder sequence, which sets the paint order: with BAR before
        // LINE, the bars are drawn first and the lines on top. A type whose data is null gets no
        // renderer, so an order of five entries with only line and candle data yields two
        // renderers.
        for (order in chart.drawOrder.filterNotNull()) {
            when (order) {
                DrawOrder.BAR -> if (chart.barData != null) mRenderers.add(barChartRendererFactory(chart))
                DrawOrder.BUBBLE -> if (chart.bubbleData != null) mRenderers.add(
                    bubbleChartRendererFactory(
                        chart
                    )
                )
                DrawOrder.LINE -> if (chart.lineData != null) mRenderers.add(lineChartRendererFactory(chart))
                DrawOrder.CANDLE -> if (chart.candleData != null) mRenderers.add(
                    candleChartRendererFactory(
                        chart
                    )
                )
                DrawOrder.SCATTER -> if (chart.scatterData != null) mRenderers.add(
                    scatterChartRendererFactory(
                        chart
                    )
                )
            }
        }
    }

}
