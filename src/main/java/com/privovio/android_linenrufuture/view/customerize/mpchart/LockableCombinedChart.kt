/*
 * Combined chart with the same nested-scroll touch handling and parent-lock forwarding as the bar
 * and line variants.
 */
package com.privovio.android_linenrufuture.view.customerize.mpchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/**
 * Lockable Combined Chart
 */
class LockableCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CombinedChart(context, attrs, defStyleAttr), Lockable, AutoScalable {

    /**
     * Whether to lock the parent
     */
    override fun setForceLockParent(needsLock: Boolean) {
        // The safe cast makes this a no-op if the listener was replaced.
        val nestedScrollChartTouchListener = onTouchListener as? NestedScrollChartTouchListener
        nestedScrollChartTouchListener?.forceLockParent = needsLock
    }

    /**
     * initialization
     */
    override fun init() {
        super.init()
         // Installed in init, which the base chart runs during construction, so the listener is
         // set before any touch arrives.
         onTouchListener = NestedScrollChartTouchListener(
             this,
             viewPortHandler.matrixTouch,
             3f
         )
    }

    override fun autoScale() {
        // Returns early while no data is set, instead of delegating directly.
        if (data == null) return
        super.autoScale()
    }
}
