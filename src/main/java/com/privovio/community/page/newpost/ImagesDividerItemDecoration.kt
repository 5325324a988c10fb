/*
 * Sets item offsets for a grid of images. Every item gets start and top margins, and items judged
 * to be in column 1 also get an end margin. Offsets depend only on the adapter position, the item
 * count and `spanCount`. No bottom offset is ever set.
 */
package com.privovio.community.page.newpost

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R

/**
 * 多圖上傳GridItem分隔線
 */
class ImagesDividerItemDecoration(context: Context, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private val marginTop: Int =
        context.resources.getDimension(R.dimen.community_newPost_images_marginTop).toInt()
    private val marginBottom: Int =
        context.resources.getDimension(R.dimen.community_newPost_images_marginBottom).toInt()
    private val marginStart: Int =
        context.resources.getDimension(R.dimen.community_newPost_images_marginStart).toInt()
    private val marginEnd: Int =
        context.resources.getDimension(R.dimen.community_newPost_images_marginEnd).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // With an odd item count, the last item sits alone in its row and gets only start and top
        // margins. For example, with 5 items and `spanCount` 2, positions 1 and 3 get an end
        // margin, while positions 0, 2 and 4 do not.
        if (state.itemCount % 2 != 0) {
            if (adapterPosition == state.itemCount - 1) {
                outRect.set(marginStart, marginTop, 0, 0)
            }
            else {
                // `getChildAdapterPosition` returns -1 for a view that is being removed. In
                // Kotlin, -1 % spanCount is -1, so such a view takes the column-0 branch.
                if (adapterPosition % spanCount == 1) { //column 為 1
                    outRect.set(marginStart, marginTop, marginEnd, 0)
                }
                else { //column 為 0
                    outRect.set(marginStart, marginTop, 0, 0)
                }
            }
        }
        else {
            // With an even count, the last two items are set explicitly. For example, with 4
            // items, position 2 gets start and top margins, and position 3 also gets an end
            // margin.
            if (adapterPosition == state.itemCount - 2) {
                outRect.set(marginStart, marginTop, 0, 0)
            }
            else if (adapterPosition == state.itemCount - 1) {
                outRect.set(marginStart, marginTop, marginEnd, 0)
            }
            else {
                if (adapterPosition % spanCount == 1) { //column 為 1
                    outRect.set(marginStart, marginTop, marginEnd, 0)
                }
                else { //column 為 0
                    outRect.set(marginStart, marginTop, 0, 0)
                }
            }
        }
    }
}
