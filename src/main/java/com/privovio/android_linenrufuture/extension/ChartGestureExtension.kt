package com.privovio.android_linenrufuture.extension

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import kotlin.math.abs
import kotlin.math.max

/**
 * 依目前可見的 X 範圍重新計算 Y 軸範圍
 */
fun BarChart.scaleVisibleYAxisRange() {
    val lowestVisibleX = lowestVisibleX
    val highestVisibleX = highestVisibleX

    data.calcMinMaxY(lowestVisibleX, highestVisibleX)
    // The X axis keeps the full data range, so only Y follows the viewport.
    xAxis.calculate(data.xMin, data.xMax)

    // calculate axis range (min and max values) based on specified values
    if (axisRight.isEnabled) {
        val yMin = data.getYMin(YAxis.AxisDependency.RIGHT)
        val yMax = data.getYMax(YAxis.AxisDependency.RIGHT)
        // Example: yMin -3 and yMax 5 give base 5 and range -5..5, which keeps zero centred.
        val baseValue = max(abs(yMin), abs(yMax))
        // symmetric range around zero
        axisRight.calculate(
            -baseValue,
            baseValue
        )
    } // if right axis is disabled, ignore this code
    // Runs after the axis ranges change, so offsets come from the new ranges.
    calculateOffsets()
}
