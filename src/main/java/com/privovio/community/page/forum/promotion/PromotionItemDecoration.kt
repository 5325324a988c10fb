/*
 * Spaces the cards of the horizontal promotion list by setting offsets per child position. All
 * four margins are read once at construction and truncated to whole pixels.
 */
package com.privovio.community.page.forum.promotion

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R

internal class PromotionItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val marginTop = context.resources.getDimension(R.dimen.community_forum_header_promotion_marginTop).toInt()
    private val marginBottom = context.resources.getDimension(R.dimen.community_forum_header_promotion_marginBottom).toInt()
    private val marginStart = context.resources.getDimension(R.dimen.community_forum_header_promotion_marginStart).toInt()
    private val marginEnd = context.resources.getDimension(R.dimen.community_forum_header_promotion_marginEnd).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Returns NO_POSITION (-1) for a view with no adapter position, which falls through to the
        // else branch.
        val adapterPosition = parent.getChildAdapterPosition(view)
        // With 3 items, position 0 gets (marginStart, top, marginEnd, bottom), 1 gets (0, top,
        // marginEnd, bottom) and 2 gets (0, top, marginStart, bottom); a single item matches 0
        // first.
        when(adapterPosition) {
            0 -> {
                outRect.set(marginStart, marginTop, marginEnd, marginBottom)
            }
            state.itemCount-1 -> {
                outRect.set(0, marginTop, marginStart, marginBottom)
            }
            else -> {
                outRect.set(0, marginTop, marginEnd,marginBottom)
            }
        }
    }
}
