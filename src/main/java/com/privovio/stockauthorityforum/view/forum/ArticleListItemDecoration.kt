/*
 * Adds a divider strip below each row of a RecyclerView. getItemOffsets reserves dividerHeight
 * pixels under every child, and onDraw paints a rectangle of that height into the gap. The
 * rectangle spans the parent's width minus its left and right padding. The size and colour come
 * from resources and are loaded lazily on first use.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.stockauthorityforum.R

internal class ArticleListItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    /**
     * divider高度
     */
    private val dividerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.divider_height)
    }

    /**
     * divider畫筆
     */
    private val dividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.forum_article_item_decoration_color)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every child gets the bottom offset, including the last one, so space is reserved there
        // even though onDraw skips painting it.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount counts only the children currently attached, not the adapter's items; with 3
        // attached children, indices 0 and 1 get a divider.
        val itemCount = parent.childCount
        val dividerLeftPosition = parent.paddingLeft.toFloat()
        val dividerRightPosition = parent.width - parent.paddingRight.toFloat()

        // The last visible child gets no divider below it
        (0 until if (itemCount >= 1) itemCount - 1 else itemCount).forEach { index ->

            val itemView = parent.getChildAt(index)
            // The strip starts at the child's bottom edge, so it fills exactly the dividerHeight
            // gap that getItemOffsets reserved.
            val dividerTopPosition = itemView.bottom.toFloat()
            val dividerBottomPosition = itemView.bottom.toFloat() + dividerHeight

            c.drawRect(
                dividerLeftPosition,
                dividerTopPosition,
                dividerRightPosition,
                dividerBottomPosition,
                dividerPaint
            )
        }
    }
}
