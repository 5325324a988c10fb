/*
 * A RecyclerView for promotion cards that turns single taps on a row into clickPromotion calls and
 * keeps sideways drags from being taken by parent views. Each constructor registers a
 * PromotionTouchListener, which passes every event through a gesture detector but never
 * intercepts, so scrolling still works. dispatchTouchEvent stores the down event, and on moves
 * more sideways than vertical it asks parents not to intercept until the finger lifts.
 */
package com.privovio.community.page.forum.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.Lazy
import kotlin.math.abs

internal class ForumPromotionRecyclerView : RecyclerView {
    private var lastDownEvent: MotionEvent? = null

    @Suppress("DEPRECATION")
    inner class PromotionTouchListener : OnItemTouchListener {
        private val simpleListener: Lazy<GestureDetector.SimpleOnGestureListener> = lazy {
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return true
                }
            }
        }

        /**
         * Built lazily on the first touch from the outer view's context. Because onSingleTapUp
         * returns true, onTouchEvent reports true on the up event of a tap.
         */
        private val gestureDetector: Lazy<GestureDetectorCompat> = lazy {
            GestureDetectorCompat(context, simpleListener.value)
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (gestureDetector.value.onTouchEvent(e)) {
                // The tap is matched to the row under its coordinates; touches between rows or on
                // holders of another type are ignored.
                val childView = rv.findChildViewUnder(e.x, e.y) ?: return false
                val forumPromotionView =
                    rv.findContainingViewHolder(childView) as? ForumPromotionViewHolder
                    ?: return false
                forumPromotionView.clickPromotion()
            }
            // Always false, so the RecyclerView keeps its own scroll handling even after a click.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    constructor(context: Context) : super(context) {
        attachTouchListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attachTouchListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attachTouchListener()
    }

    private fun attachTouchListener() {
        addOnItemTouchListener(PromotionTouchListener())
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A copy is kept because the dispatched event object may be reused after this
                // call.
                lastDownEvent = MotionEvent.obtain(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100, 200) and a move to (160, 210) give 60 across and 10 down,
                // so the move counts as horizontal. With no stored down event, 0 is the baseline.
                val horizontalDiff: Float = abs((lastDownEvent?.x ?: 0F) - ev.x)
                val verticalDiff: Float = abs((lastDownEvent?.y ?: 0F) - ev.y)
                if (horizontalDiff > verticalDiff) {
                    // Horizontal move
                    requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                requestDisallowInterceptTouchEvent(false)
                lastDownEvent = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
