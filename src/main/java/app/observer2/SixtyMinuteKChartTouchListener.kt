/*
 * Marks the touched chart as the sixty-minute K fragment's current chart on its gesture listener,
 * leaving the touch unconsumed.
 */
package app.observer2

import android.view.MotionEvent
import android.view.View
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.github.mikephil.charting.charts.BarLineChartBase

class SixtyMinuteKChartTouchListener(
    private val fragment: LinEnRuSixtyMinutesKFragment,
    private val chart: BarLineChartBase<*>
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.chartsGestureListener.interactChart = chart
        // Returning false lets the chart itself still handle the event.
        return false
    }
}
