/*
 * Marks the touched chart as the day-K fragment's current chart on its gesture listener, without
 * consuming the touch.
 */
package app.observer2

import android.view.MotionEvent
import android.view.View
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.github.mikephil.charting.charts.BarLineChartBase

class DayKChartTouchListener(
    private val fragment: LinEnRuDayKFragment,
    private val chart: BarLineChartBase<*>
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.chartsGestureListener.interactChart = chart
        // Returning false leaves the event unconsumed, so the chart still receives it.
        return false
    }
}
