package com.privovio.android_linenrufuture.view.mpchart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.toNumberFormat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class ChartYAxisRendererWithBullBearLine (
    context: Context,
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    private val bullLineDrawable = ContextCompat.getDrawable(context, R.drawable.icon_label_bull_line)
    private val bearLineDrawable = ContextCompat.getDrawable(context, R.drawable.icon_label_bear_line)

    //多空線
    private var bullLine: Float = Float.NaN
    /**
     * Both lines start as NaN until set. Every comparison with NaN is false, so both label indices
     * stay at 0.
     */
    private var bearLine: Float = Float.NaN

    fun updateBullLine(bullLine: Float){
        this.bullLine = bullLine
    }

    fun updateBearLine(bearLine: Float){
        this.bearLine = bearLine
    }

    /**
     * Interpolates the Y pixel value based on a given value between two adjacent Y-axis labels.
     *
     * The Y pixel positions are read from [fixedPositions] at indices `labelIndex * 2 + 1`
     * and `(labelIndex + 1) * 2 + 1`.
     *
     * @param fixedPositions A float array of label positions; odd indices hold the Y pixel positions.
     *
     * @param value The target value to interpolate the Y position for.
     *
     * @param labelIndex The index of the lower bound Y-axis label.
     *
     * @return The interpolated Y pixel position corresponding to the given value.
     */
    private fun interpolateYValue(
        fixedPositions: FloatArray?,
        value: Float,
        labelIndex: Int
    ): Float {
        // 取得 FixedPositions 陣列中指定 Index 之間的 Y 值 (用於線性內插法)
        val y1 = fixedPositions?.getOrNull(labelIndex * 2 + 1) ?: 0f
        // Positions are stored as x,y pairs, so index*2+1 is the y of a label. A missing entry
        // falls back to 0.
        val y2 = fixedPositions?.getOrNull((labelIndex + 1) * 2 + 1) ?: 0f
        val yDiff = y2 - y1

        // 計算實際要繪製的 BullLine / BearLine 的 Label 與當前 Label 之間的值差
        val labelLowerBound = value
        // Labels that do not parse as numbers count as 0. Example: labels 100 and 200 at y 400 and
        // 300 with value 150 give 400 + 50 * (-100) / 100 = 350.
        val labelLower = mYAxis.getFormattedLabel(labelIndex).toFloatOrNull() ?: 0f
        val labelUpper = mYAxis.getFormattedLabel(labelIndex + 1).toFloatOrNull() ?: 0f
        val labelDiff = labelUpper - labelLower

        // 根據內插法，計算出 BullLine 對應的 Y 座標（需根據兩個相鄰 Label 之間的比例來進行內插）
        val bullYDiff = (labelLowerBound - labelLower) * yDiff / labelDiff
        return y1 + bullYDiff
    }

    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray?, offset: Float) {
        // The normal labels are drawn first so the bull and bear badges land on top of them.
        super.drawYLabels(c, fixedPosition, positions, offset)

        //y軸資訊
        val entryCount = mYAxis.mEntryCount
        var bullLabelLowerBoundIndex = 0
        var bearLabelLowerBoundIndex = 0
        //先取得索引值
        for (index in 0 until entryCount){
            val labelValue= mYAxis.getFormattedLabel(index)
            if ((labelValue.toFloatOrNull() ?: 0f) < bullLine)
                bullLabelLowerBoundIndex = index
            if ((labelValue.toFloatOrNull() ?: 0f) < bearLine)
                bearLabelLowerBoundIndex = index
        }

        // Above the highest label, the last two labels are used so the line is extrapolated.
        val lastLowerIndex = (entryCount - 2).coerceAtLeast(0)
        val bullY = interpolateYValue(positions, bullLine, bullLabelLowerBoundIndex.coerceAtMost(lastLowerIndex))
        val bearY = interpolateYValue(positions, bearLine, bearLabelLowerBoundIndex.coerceAtMost(lastLowerIndex))

        val bullLineLabel = bullLine.toNumberFormat()
        val bearLineLabel = bearLine.toNumberFormat()
        // Both badges are sized from the bull label's text, so the bear badge matches it even when
        // its own text differs in width.
        val textSize = Utils.calcTextSize(mAxisLabelPaint, bullLineLabel)
        val width = textSize.width
        val height = textSize.height

        val dw = width * 1.25f
        val dh = height * 2f
        // Example: text 40x10 gives a 50x20 badge, bmDh 5 and bmDw about 3.3. The badge spans y-15
        // to y+5 around the text baseline at y.
        val bmDh = (dh - height) / 2
        val bmDw = (dw - width) / 3

        bullLineDrawable?.apply {
            // The badge size is truncated to whole pixels before rendering.
            val bitmap = toBitmap(dw.toInt(), dh.toInt(), Bitmap.Config.ARGB_8888)
            c?.drawBitmap(
                Bitmap.createBitmap(bitmap, 0, 0, dw.toInt(), dh.toInt()),
                fixedPosition - bmDw,
                bullY - dh + bmDh,
                mAxisLabelPaint,
            )

            //文字
            c?.drawText(
                bullLineLabel,
                fixedPosition,
                bullY,
                mAxisLabelPaint,
            )
        }

        bearLineDrawable?.apply {
            val bitmap = toBitmap(dw.toInt(), dh.toInt(), Bitmap.Config.ARGB_8888)
            c?.drawBitmap(
                Bitmap.createBitmap(bitmap, 0, 0, dw.toInt(), dh.toInt()),
                fixedPosition - bmDw,
                bearY - dh + bmDh,
                mAxisLabelPaint
            )

            //文字
            c?.drawText(
                bearLineLabel,
                fixedPosition,
                bearY,
                mAxisLabelPaint
            )
        }
    }
}
