/*
 * On each touch event of a chart, reads the bull and bear line values at the right edge of
 * mainCombineChart's visible range and passes them to the view model's labels. It then records the
 * touched chart as the gesture listener's current chart. Returning false leaves the event
 * unconsumed so the chart still handles it.
 */
package app.observer2

import android.view.MotionEvent
import android.view.View
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.github.mikephil.charting.charts.BarLineChartBase

class SixMinuteKChartTouchListener(
    val fragment: LinEnRuSixMinutesKFragment,
    val chart: BarLineChartBase<*>,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val right =
            fragment.binding.mainCombineChart.highestVisibleX
        // Values are always read from mainCombineChart, whichever chart was touched; a missing
        // data set or line data leaves that label unchanged.
        val bullEntry =
            fragment.binding.mainCombineChart.lineData?.getDataSetByLabelOrNull(
                "BULL_LINE_LABEL",
                true
            )?.getEntryForXValue(right, 0f)
        val bearEntry =
            fragment.binding.mainCombineChart.lineData?.getDataSetByLabelOrNull(
                "BEAR_LINE_LABEL",
                true
            )?.getEntryForXValue(right, 0f)

        if (bullEntry != null) {
            fragment.sixMinuteKViewModel.setBullLineLabel(bullEntry.y)
        }
        if (bearEntry != null) {
            fragment.sixMinuteKViewModel.setBearLineLabel(bearEntry.y)
        }

        fragment.chartsGestureListener.interactChart = chart
        return false
    }
}
