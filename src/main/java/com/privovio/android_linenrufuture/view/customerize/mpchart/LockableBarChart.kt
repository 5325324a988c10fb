/*
 * Bar chart that swaps in NestedScrollChartTouchListener as its touch handler, so that a
 * scrollable parent can be held or released while the chart is dragged.
 */
package com.privovio.android_linenrufuture.view.customerize.mpchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

open class LockableBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr), Lockable, AutoScalable {

    /**
     * Whether to lock the parent
     */
    override fun setForceLockParent(needsLock: Boolean) {
        // Does nothing if the touch listener is of another type.
        val nestedScrollChartTouchListener = onTouchListener as? NestedScrollChartTouchListener
        nestedScrollChartTouchListener?.forceLockParent = needsLock
    }

    /**
     * initialization
     */
    override fun init() {
        super.init()
        // The 3f argument is the drag trigger distance.
        onTouchListener = NestedScrollChartTouchListener(
            this,
            viewPortHandler.matrixTouch,
            3f
        )
    }

    override fun autoScale() {
        super.autoScale()
    }
}
