/*
 * Wraps the chart library's gesture callbacks so subclasses implement shorter abstract hooks,
 * while two flags track the current gesture. onChartGestureStart raises the active flag and clears
 * the drag flag, onChartTranslate sets the drag flag, and onChartGestureEnd lowers the active
 * flag. The long-press check reads both flags, so it depends on the library calling start,
 * translate and end in that order.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * An OnChartGestureListener that forwards each chart gesture to a shorter abstract callback
 * and only reports a long press while a gesture is active and the chart has not been translated.
 */
abstract class ChartGestureListener : OnChartGestureListener {
    //是否正在手勢操作
    private var isGestureActive = false

    //是否正在拖移
    private var isTranslated = false
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        isGestureActive = true
        // Cleared at every start so that a drag in an earlier gesture does not keep suppressing
        // long presses in later ones.
        isTranslated = false
        onGestureStart(me, lastPerformedGesture)
    }

    abstract fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture)
    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // isTranslated is left as it is here; it only matters again after the next start resets
        // it.
        isGestureActive = false
        onGestureEnd(me, lastPerformedGesture)
    }

    abstract fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture)
    override fun onChartLongPressed(me: MotionEvent) {
        //拖移中不觸發長按
        if (isGestureActive && !isTranslated) {
            // Only this hook is filtered; every other callback is forwarded unconditionally.
            onLongPressed(me)
        }
    }

    abstract fun onLongPressed(me: MotionEvent)
    override fun onChartDoubleTapped(me: MotionEvent) {
        onDoubleTapped(me)
    }

    abstract fun onDoubleTapped(me: MotionEvent)
    override fun onChartSingleTapped(me: MotionEvent) {
        onSingleTapped(me)
    }

    abstract fun onSingleTapped(me: MotionEvent)
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
        onFling(me1, me2, velocityX, velocityY)
    }

    abstract fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float)
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        onScale(me, scaleX, scaleY)
    }

    abstract fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float)
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        // Set before the hook runs and kept until the next gesture start, so once any pan happens,
        // a later long press in the same gesture is dropped.
        isTranslated = true
        onTranslate(me, dX, dY)
    }

    abstract fun onTranslate(me: MotionEvent, dX: Float, dY: Float)
}
