package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A ConstraintLayout that lets its child RecyclerView be pulled beyond its ends.
 * When the list is pulled past its end, the second child (a loading container) is shown below it and
 * loading is triggered through [OnLoadingListener]. The list is animated back to its original position
 * when released while not loading, or when loading ends.
 *
 * The first child shall be a RecyclerView with a LinearLayoutManager.
 * Loading can only be triggered at the end of the RecyclerView.
 *
 * @property childRecyclerView the child RecyclerView.
 * @property pulled a flag indicates whether the child has been pulled by user.
 * @property lastTouchY help determine the scroll direction.
 * @property loadingListener call onLoading function when loading is triggered.
 * @property isLoading flag indicates whether the layout is in loading mode.
 */
internal class OverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Taken from child 0 in onFinishInflate and replaceable through bindRecyclerView. It must be
     * set before the first touch or layout.
     */
    lateinit var childRecyclerView: RecyclerView
    private var pulled = false
    private var lastTouchY = 0f
    private var loading = false
    private var loadingListener: OnLoadingListener? = null
    val isLoading: Boolean
        get() = loading
    /**
     * Resting position of the list, refreshed after every layout. Pull offsets and the snap back
     * are measured against it.
     */
    val childBounds = Rect()

    fun bindRecyclerView(recyclerView: RecyclerView) {
        childRecyclerView = recyclerView
        childBounds.set(
            childRecyclerView.left,
            childRecyclerView.top,
            childRecyclerView.right,
            childRecyclerView.bottom
        )
    }

    private fun resetChildPosition() {
        // Child 1 is assumed to be the loading container.
        getChildAt(1).isVisible = false

        // The start offset is read before the list is moved back to its resting bounds.
        // Swapping the order would give an offset of 0 and no visible animation.
        val moveToOrigin = TranslateAnimation(
            0f, 0f,
            (childRecyclerView.top - childBounds.top).toFloat(), 0f
        ).apply {
            duration = ANIM_TIME
        }

        childRecyclerView.startAnimation(moveToOrigin)
        childRecyclerView.offsetTopAndBottom(childBounds.top - childRecyclerView.top)
        pulled = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event counts as y = 0, which is normally outside the list and is consumed below.
        val y = ev?.y ?: 0f

        // Touches on or beyond the list's top or bottom edge are consumed without dispatch, save up
        // and cancel, which end the list's gesture; a pulled list that is not loading is released.
        if ((y >= childBounds.bottom) || (y <= childBounds.top)) {
            if (pulled && !loading) {
                resetChildPosition()
            }
            if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
                return super.dispatchTouchEvent(ev)
            }
            return true
        }

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving up (y decreasing) scrolls toward the end of the list.
                val lastScrollingDown = (ev.y - lastTouchY < 0)
                val lastScrollingUp = (ev.y - lastTouchY > 0)

                // The end counts as reached only when the last adapter item is visible and its
                // bottom fits inside the list. With an empty adapter, getChildAt(-1) returns null,
                // so this is false.
                val isEndOfTheList = lastScrollingDown
                        && (
                        (childRecyclerView.adapter?.itemCount?.minus(1) ?: 0)
                            .let {
                                (childRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= it
                                        && (childRecyclerView.layoutManager as LinearLayoutManager).let { layoutManager ->
                                    val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition() -
                                            layoutManager.findFirstVisibleItemPosition()

                                    val lastVisibleView =
                                        childRecyclerView.getChildAt(
                                            min(
                                                lastVisibleItemIndex,
                                                childRecyclerView.childCount - 1
                                            )
                                        )
                                    lastVisibleView?.run {
                                        bottom <= childRecyclerView.bottom - childRecyclerView.top
                                    } ?: false
                                }
                            }
                        )

                // The top counts as reached when item 0, or nothing, is shown and the first child
                // is not partly scrolled off.
                val isTopOfTheList = lastScrollingUp
                        && (
                        (childRecyclerView.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition() == 0
                                || childRecyclerView.adapter?.itemCount == 0
                        )
                        && ((if (childRecyclerView.childCount > 0) childRecyclerView.getChildAt(0).top else 0) >= 0)

                if (!isEndOfTheList && !isTopOfTheList) {

                    // Neither end is reached: let the list scroll normally
                    lastTouchY = ev.y
                    // lastTouchY moves only during normal scrolling, so the pull is measured from
                    // where the end was reached.
                    pulled = false
                    return super.dispatchTouchEvent(ev)
                } else {

                    // Cancel the list's own scrolling and move the list by a fraction of the drag
                    ev.action = MotionEvent.ACTION_CANCEL
                    // ACTION_CANCEL stops the RecyclerView's own drag before the list is moved by
                    // hand.
                    super.dispatchTouchEvent(ev)

                    // Damped drag: a 100 px pull moves the list 30 px.
                    val intervalY = (ev.y - lastTouchY) * 0.3f
                    childRecyclerView.layout(
                        childBounds.left,
                        childBounds.top + intervalY.roundToInt(),
                        childBounds.right,
                        childBounds.bottom + intervalY.roundToInt()
                    )

                    if (isEndOfTheList) {
                        // onLoading fires once per loading phase. setLoading(true) runs after it,
                        // so a synchronous setLoading(false) from the listener would be
                        // overridden.
                        if (!loading) {
                            loadingListener?.onLoading()
                            setLoading(true)
                        }

                        val loadingView = getChildAt(1)
                        loadingView.isVisible = true
                        // Keeps the loading view directly under the shifted list.
                        loadingView.top = childRecyclerView.bottom
                    }

                    pulled = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // While loading, the list stays pulled until setLoading(false).
                if (pulled && !loading) {
                    resetChildPosition()
                }
            }
            else -> return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        childRecyclerView = getChildAt(0) as RecyclerView
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        childBounds.set(
            childRecyclerView.left,
            childRecyclerView.top,
            childRecyclerView.right,
            childRecyclerView.bottom
        )
    }

    /**
     * Passing false always hides the loading view and animates the list back, even if it was never
     * pulled.
     */
    fun setLoading(loading: Boolean) {
        if (!loading) {
            resetChildPosition()
        }
        this.loading = loading
    }

    fun setOnLoadingListener(onLoadingListener: OnLoadingListener) {
        loadingListener = onLoadingListener
    }

    /**
     * Provides callback when user is trying to scroll the list at its end.
     */
    internal interface OnLoadingListener {
        fun onLoading()
    }

    companion object {
        /** Animation time for re-layout. */
        const val ANIM_TIME = 400L
    }
}
