package com.privovio.android_linenrufuture.view.customerize.mpchart

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import kotlin.math.abs

/**
 * Chart touch listener for charts nested in a scrollable parent
 * @param base The BarLineChartBase instance representing the chart that should handle touch events.
 * @param matrix The Matrix object representing the touch transformation matrix of the chart.
 * @param dragTriggerDistance The minimum distance required to trigger a drag event.
 */
class NestedScrollChartTouchListener(
    base: BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>?,
    matrix: Matrix?,
    dragTriggerDistance: Float
) : BarLineChartTouchListener(base, matrix, dragTriggerDistance) {

    //The starting x-coordinate of a touch event.
    private var touchDownX = 0f

    //Whether the parent view should be disallowed to intercept touch events.
    private var disallowIntercept = false

    /**
     * Whether the chart should check the drag direction to decide if it should allow parent view to intercept touch event.
     * It's useful when the chart have reached the most left or most right end.
     */
    private var needsDirectionCheck = false

    /**
     * Whether the chart have reached the most right end.
     */
    private var atHighestX = false

    /**
     * Whether the chart have reached the most left end.
     */
    private var atLowestX = false

    /**
     * Whether the chart should force the parent view to disallow touch intercept.
     */
    var forceLockParent = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                // Init variables
                disallowIntercept = true
                // Uses a tolerance of 0.01 x-axis units to decide that the chart is already at the
                // right end of its axis.
                atHighestX =
                    abs(mChart.highestVisibleX - mChart.xAxis.mAxisMaximum) < 0.01
                atLowestX =
                    abs(mChart.lowestVisibleX - mChart.xAxis.mAxisMinimum) < 0.01
                // The direction is only checked when a gesture starts at an edge. Away from the
                // edges the chart keeps the parent locked.
                needsDirectionCheck = atHighestX || atLowestX
                // Disallow parent touch event first.
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            // The parent-lock decision is remade on every move, so forceLockParent takes effect
            // mid-gesture.
            MotionEvent.ACTION_MOVE -> {
                if (forceLockParent) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // A chart that cannot pan horizontally gives the gesture to the parent.
                    if ((mChart.isFullyZoomedOut || !mChart.isDragXEnabled)) {
                        disallowIntercept = false
                    } else if (needsDirectionCheck) {
                        // Decided once, on the first move after the touch down. The result holds
                        // until the next touch down.
                        needsDirectionCheck = false
                        val distanceX = event.x - touchDownX

                        // Pushing past an end releases the parent. For example, at the right end a
                        // finger moving from x=200 to x=150 gives distanceX=-50, so the parent may
                        // scroll.
                        val wantToTriggerHighestX = atHighestX && distanceX < 0
                        val wantToTriggerLowestX = atLowestX && distanceX > 0

                        disallowIntercept = !(wantToTriggerHighestX || wantToTriggerLowestX)
                    }
                    v.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                }

                // The highlight follows the finger while dragging. highlightValue is only called
                // when the touched value changes.
                if (mChart.isHighlightPerDragEnabled) {
                    mLastGesture =
                        ChartTouchListener.ChartGesture.DRAG
                    if (mChart.isHighlightPerDragEnabled) {
                        val h =
                            mChart.getHighlightByTouchPoint(event.x, event.y)
                        if (h != null && !h.equalTo(
                                mLastHighlighted
                            )) {
                            mLastHighlighted = h
                            mChart.highlightValue(
                                h,
                                true
                            )
                        }
                    }
                }
            }
            // Touch up and cancel both release the parent so it can intercept the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // stop blocking my parent
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The base listener still sees every event, so panning, zooming and taps keep working.
        return super.onTouch(v, event)
    }

    /**
     * perform the highlight selection
     *
     * @param mLastHighlighted the highlight to select, or null to clear the selection
     * @param e the touch event
     */
    override fun performHighlight(mLastHighlighted: Highlight?, e: MotionEvent) {
        // Null clears the selection. A repeated highlight is not re-sent, so selection callbacks
        // fire once per change.
        if (mLastHighlighted == null) {
            mChart.highlightValue(null, true)
            this.mLastHighlighted = null
        } else {
            if (!mLastHighlighted.equalTo(this.mLastHighlighted)) {
                mChart.highlightValue(mLastHighlighted, true)
                this.mLastHighlighted = mLastHighlighted
            }
        }
    }
}
