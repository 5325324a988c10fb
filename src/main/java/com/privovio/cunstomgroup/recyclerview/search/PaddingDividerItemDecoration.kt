/*
 * Draws a drawable divider between RecyclerView children and reserves space for it. getItemOffsets
 * adds the divider's intrinsic height below each item in vertical mode, or its intrinsic width to
 * the right in horizontal mode, and onDraw paints the divider inside that space at each child's
 * trailing edge. The four padding fields start from one dimension resource and shorten the divider
 * along its length.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import kotlin.math.roundToInt

class PaddingDividerItemDecoration(
    context: Context,
    @DrawableRes drawable: Int,
    orientation: Int,
    @DimenRes paddingRes: Int = R.dimen.default_divider_zero_padding
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the resource cannot be loaded, in which case offsets are cleared to zero and
     * onDraw draws nothing.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context, drawable)
    private var orientation: Int = orientation

    private val boundsRect: Rect = Rect()
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0

    init {
        // getDimension returns pixels as a float and toInt truncates, e.g. 12.75 becomes 12; the
        // same value goes to all four sides, which callers may then change one by one.
        val paddingPixels: Int = context.resources.getDimension(paddingRes).toInt()
        paddingLeft = paddingPixels
        paddingRight = paddingPixels
        paddingTop = paddingPixels
        paddingBottom = paddingPixels
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setOrientation(orientation: Int) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val dr = divider
        if (dr == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            // The indexed set writes left, top, right and bottom, so only the bottom offset gets
            // the divider height and the other three stay 0.
            outRect[0, 0, 0] = dr.intrinsicHeight
        } else {
            outRect[0, 0, dr.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        val divider = divider ?: return
        if (orientation == RecyclerView.HORIZONTAL) {
            // Saved so that restore undoes the clip set below and later drawing on the shared
            // canvas is not clipped.
            c.save()
            val top: Int
            val bottom: Int
            // With clipToPadding the divider spans the parent's padded area minus this
            // decoration's padding, and drawing is clipped to that padded area; otherwise it spans
            // the full height minus only the decoration padding.
            if (parent.clipToPadding) {
                top = parent.paddingTop + paddingTop
                bottom = parent.height - parent.paddingBottom - paddingBottom
                c.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0 + paddingTop
                bottom = parent.height - paddingBottom
            }
            val childCount = parent.childCount
            val lastIndex = childCount - 1
            // Loops up to lastIndex exclusively, so the last child gets no divider, and with a
            // single child nothing is drawn.
            if (lastIndex > 0) {
                var i = 0
                while (i < lastIndex) {
                    val child = parent.getChildAt(i)
                    parent.layoutManager?.getDecoratedBoundsWithMargins(child, boundsRect)
                    val right =
                        boundsRect.right + child.translationX.roundToInt()
                    // The divider ends at the child's decorated right edge shifted by its
                    // translation, e.g. right 300 with translationX 4.6 rounds to 305, so a 2 px
                    // wide divider spans 303 to 305.
                    val left = right - divider.intrinsicWidth
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                    i++
                }
            }
            c.restore()
        } else { //VERTICAL
            c.save()
            val left: Int
            val right: Int
            if (parent.clipToPadding) {
                left = parent.paddingLeft + paddingLeft
                right = parent.width - parent.paddingRight - paddingRight
                c.clipRect(
                    left, parent.paddingTop,
                    right, parent.height - parent.paddingBottom
                )
            } else {
                left = 0 + paddingLeft
                right = parent.width - paddingRight
            }
            val childCount = parent.childCount
            val lastIndex = childCount - 1
            if (lastIndex > 0) {
                for (i in 0 until lastIndex) {
                    val child = parent.getChildAt(i)
                    parent.getDecoratedBoundsWithMargins(child, boundsRect)
                    val bottom =
                        boundsRect.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
            c.restore()
        }
    }
}
