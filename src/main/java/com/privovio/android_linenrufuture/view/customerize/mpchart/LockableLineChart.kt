/*
 * Line chart that installs NestedScrollChartTouchListener and forwards the parent-lock flag to it.
 */
package com.privovio.android_linenrufuture.view.customerize.mpchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * Lockable linechart
 */
open class LockableLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr), Lockable, AutoScalable {

    /**
     * Whether to lock the parent
     */
    override fun setForceLockParent(needsLock: Boolean) {
        val nestedScrollChartTouchListener = onTouchListener as? NestedScrollChartTouchListener
        // Has no effect unless the current listener is a NestedScrollChartTouchListener.
        nestedScrollChartTouchListener?.forceLockParent = needsLock
    }

    /**
     * initialization
     */
    override fun init() {
        super.init()
        // This replaces the chart's default touch listener; 3f is the distance a finger must move
        // before a drag starts.
        onTouchListener = NestedScrollChartTouchListener(
            this,
            viewPortHandler.matrixTouch,
            3f
        )
    }

    override fun autoScale() {
       // Delegates directly, with no check for missing data.
       super.autoScale()
    }
}
