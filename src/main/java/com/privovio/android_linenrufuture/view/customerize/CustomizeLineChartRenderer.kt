/*
 * Draws a marker bitmap under each point whose y is exactly zero in the line data set labelled
 * INVISIBLE_POWER_INDEX_LINE_LABEL, after the normal value drawing. It maps the visible entries to
 * screen pixels with the left-axis transformer and walks them pairwise.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.privovio.android_linenrufuture.R
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 自制標記指標-> 0的中性指標
 */
class CustomizeLineChartRenderer(
    context: Context,
    chart: CombinedDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {
    /**
     * Loaded once per renderer; if it is null, zero points are skipped.
     */
    private val zeroPowerMarker = ContextCompat.getDrawable(context, R.drawable.icon_zero_power_index_mark)

    override fun drawValues(c: Canvas?) {
        super.drawValues(c)
        // The label match ignores case; without such a data set nothing extra is drawn.
        val dataSet = mChart.lineData.getDataSetByLabel("INVISIBLE_POWER_INDEX_LINE_LABEL", true) ?: return
        val lineDataSet = dataSet as? LineDataSet ?: return
        c ?: return
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        mXBounds.set(mChart, lineDataSet)
        // positions is a flat x,y array for the visible range only, with two floats per entry.
        val positions = trans.generateTransformedValuesLine(
            lineDataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
        )
        // This is the index of the last x slot: 6 floats give 4, and an empty array gives -1, so
        // the loop never matches it.
        val lastPreviousSize = (0..positions.lastIndex step 2).lastOrNull() ?: -1

        for (i in 0..positions.lastIndex step 2) {
            val x = positions[i]
            val y = positions[i + 1]
            // Pair i/2 is offset by mXBounds.min: with min 10, the pair at i = 4 is entry 12.
            val entry = lineDataSet.getEntryForIndex(i / 2 + mXBounds.min) ?: return
            val currentValue = entry.y.toDouble()
            if (currentValue == 0.0) {
                //繪製圖示
                val icon = zeroPowerMarker?.toBitmap(config = Bitmap.Config.ARGB_8888) ?: continue
                // Subtracting half the bitmap width centers the icon on the point, and the y
                // offset below places it 30 pixels under it.
                val newX = x - (icon.width * 0.5f)
                val paint = Paint().apply {
                    strokeWidth = 20.0f
                    textSize = Utils.convertDpToPixel(10f)
                    style = Paint.Style.FILL
                    isAntiAlias = true
                    color = Color.WHITE
                }
                val offsetY = 30.0f//設置向下調整值
                //繪製圖示
                c.drawBitmap(icon, newX, (y + offsetY), paint)
            }
            if (i == lastPreviousSize) break
        }
    }
}
