/*
 * Gives each photo grid cell a top margin and, unless it ends its row, an end margin, so gaps
 * appear between columns but not past the last one.
 */
package com.privovio.community.page.photo

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R

class PhotosDividerItemDecoration(
    context: Context,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Dimensions come back in pixels and toInt truncates any fraction.
     */
    private val marginTop = context.resources.getDimension(R.dimen.community_photos_images_marginTop).toInt()

    private val marginBottom = context.resources.getDimension(R.dimen.community_photos_images_marginBottom).toInt()

    private val marginStart = context.resources.getDimension(R.dimen.community_photos_images_marginStart).toInt()

    private val marginEnd = context.resources.getDimension(R.dimen.community_photos_images_marginEnd).toInt()

    /**
     * Column index of the rightmost cell in a full row.
     */
    private val lastSpanIndex = spanCount - 1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // The last item of a row gets no end margin
        val itemPosition = parent.getChildAdapterPosition(view)
        // With no more items than columns there is one row, and only its final item drops the end
        // margin; with spanCount 3 and 2 items, position 1 gets none and position 0 gets
        // marginEnd.
        if (state.itemCount <= spanCount) {
            when (itemPosition) {

                state.itemCount-1 -> {
                    outRect.set(
                        0,
                        marginTop,
                        0,
                        0
                    )
                }
                else -> {
                    outRect.set(
                        0,
                        marginTop,
                        marginEnd,
                        0
                    )
                }

            }
        } else {
            // Both the last row and the other rows pick the column by position modulo spanCount;
            // with spanCount 3 and 7 items, position 5 gives column 2 and no end margin, while
            // position 6, alone on the last row, keeps one.
            if (itemPosition >= state.itemCount - spanCount) {
                when (itemPosition % spanCount) {

                    lastSpanIndex -> {
                        outRect.set(
                            0,
                            marginTop,
                            0,
                            0
                        )
                    }
                    else -> {
                        outRect.set(
                            0,
                            marginTop,
                            marginEnd,
                            0
                        )
                    }

                }

            } else {

                // With spanCount 1, lastSpanIndex is 0 and every position modulo 1 is 0, so no
                // cell gets an end margin.
                when (itemPosition % spanCount) {
                    lastSpanIndex -> {
                        outRect.set(
                            0,
                            marginTop,
                            0,
                            0
                        )
                    }
                    else -> {
                        outRect.set(
                            0,
                            marginTop,
                            marginEnd,
                            0
                        )
                    }
                }

            }

        }

    }

}
