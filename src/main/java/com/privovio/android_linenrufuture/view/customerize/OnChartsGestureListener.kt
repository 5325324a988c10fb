/*
 * Keeps a group of chart views zoomed and scrolled together along the x axis. A subclass, acting
 * as the gesture listener, sets interactChart to the chart the user touched and then calls
 * syncChartsMatrix, which copies that chart's touch-matrix scale and translation in x onto each
 * other visible chart.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.graphics.Matrix
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase

abstract class OnChartsGestureListener(
    protected val charts: List<BarLineChartBase<*>>
) : ChartGestureListener() {
    /**
     * 最後與使用者互動的圖表，若無則使用第一個
     */
    var interactChart: BarLineChartBase<*>? = null

    fun syncChartsMatrix() {
        (interactChart ?: charts.firstOrNull())?.let { chart ->
            //取得除了互動中圖表外剩下的圖表
            val otherCharts = charts - chart
            // With only the source chart in the list there is nothing to copy to.
            if (otherCharts.isEmpty()) return
            val matrix: Matrix = chart.viewPortHandler.matrixTouch
            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)
            //另外幾張要改變大小的圖表
            otherCharts.forEach {
                if (it.visibility == View.VISIBLE) {
                    val otherMatrix: Matrix = it.viewPortHandler.matrixTouch
                    val otherMatrixValues = FloatArray(9)
                    otherMatrix.getValues(otherMatrixValues)
                    // Only x scale and x translation are copied, so each chart keeps its own
                    // vertical zoom and offset.
                    otherMatrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_X]
                    otherMatrixValues[Matrix.MTRANS_X] = matrixValues[Matrix.MTRANS_X]
                    otherMatrix.setValues(otherMatrixValues)
                    // Hidden or gone charts are skipped and keep their old matrix until a later
                    // sync while visible.
                    it.viewPortHandler.refresh(otherMatrix, it, true)
                }
            }
        }
    }
}
