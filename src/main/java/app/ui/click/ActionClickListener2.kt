/*
 * Stores a click target, payload and extra value with a type code and, when a click arrives, casts
 * them back and runs the matching action. The actions are: toggling a YouTube item's favourite
 * state from a headline or normal media holder, passing a writing post and its position to a
 * callback, opening a delete or report popup for a comment, asking a stock list holder to show a
 * delete dialog, or handing a forum stock tag to a click action. The primary constructor is
 * private, so every instance comes from one of six public constructors. Each one fixes a type from
 * 0 to 5 together with matching argument classes, and that pairing is what lets onClick cast
 * without checks.
 */
package app.ui.click

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import community.callback.CommentMenuItemClickListener
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaHeadlineViewHolder
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaNormalViewHolder
import com.privovio.community.R
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.writing.WritingPostViewHolder
import com.privovio.community.page.writingdetail.comment.CommentViewHolder
import com.privovio.community.variable.writing.WritingPost
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListViewHolder
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder

/**
 * 依 type 分派點擊事件，target、payload、extra 為點擊時使用的參數
 * */
class ActionClickListener2 private constructor(
    val type: Int,
    val target: Any,
    val payload: Any?,
    val extra: Any
) : View.OnClickListener {

    /**
     * Types 0 and 1 take the same target and payload classes and differ only in the holder class
     * passed as extra, which is how overload resolution picks the type.
     */
    constructor(
        target: ImageView,
        payload: YoutubeViewData.Item,
        extra: MediaHeadlineViewHolder
    ) : this(0, target, payload, extra)

    constructor(
        target: ImageView,
        payload: YoutubeViewData.Item,
        extra: MediaNormalViewHolder
    ) : this(1, target, payload, extra)

    constructor(
        target: WritingPostViewHolder,
        payload: ((Int, WritingPost) -> Unit)?,
        extra: WritingPost
    ) : this(2, target, payload, extra)

    /**
     * Type 3 takes the holder first and the anchor image last, unlike the other constructors, yet
     * it still stores the image as target and the holder as payload.
     */
    constructor(
        payload: CommentViewHolder,
        extra: Comment,
        target: ImageView
    ) : this(3, target, payload, extra)

    constructor(
        target: EditStockListViewHolder,
        payload: String,
        extra: EditStockEntry
    ) : this(4, target, payload, extra)

    /**
     * Type 5 is told apart from type 4 by its holder class and by the String it takes where type 4
     * takes an EditStockEntry.
     */
    constructor(
        target: ForumPostViewHolder,
        payload: String,
        extra: String
    ) : this(5, target, payload, extra)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as ImageView).apply {
                    (extra as MediaHeadlineViewHolder).apply {
                        // The activated flag is read at click time: when set, the request is
                        // RemoveFavorite, otherwise AddFavorite, and both carry the same item.
                        onSendClickState(
                            if (isActivated) {
                                MediaClickState.RemoveFavorite((payload as YoutubeViewData.Item))
                            } else {
                                MediaClickState.AddFavorite((payload as YoutubeViewData.Item))
                            }
                        )
                    }
                }
            }
            1 -> {
                (target as ImageView).apply {
                    (extra as MediaNormalViewHolder).apply {
                        onSendClickState(
                            if (isActivated) {
                                MediaClickState.RemoveFavorite((payload as YoutubeViewData.Item))
                            } else {
                                MediaClickState.AddFavorite((payload as YoutubeViewData.Item))
                            }
                        )
                    }
                }
            }
            2 -> {
                (target as WritingPostViewHolder).apply {
                    // A holder not bound to an adapter position reports NO_POSITION and the click
                    // is dropped; it is also dropped when the callback is null, because of the
                    // safe call.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        (
                                payload as ((
                                Int, // position
                                WritingPost // post
                            ) -> Unit)?
                                )?.invoke(
                            bindingAdapterPosition,
                            extra as WritingPost
                        )
                    }
                }
            }
            3 -> {
                (payload as CommentViewHolder).apply {
                    // Returning leaves onClick at once, so no popup opens for a holder without an
                    // adapter position.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    val comment = extra as Comment
                    // isUser picks the menu: true inflates the delete menu and gives its listener
                    // 0, false inflates the report menu with 1. Both popups use the holder's item
                    // view context and are anchored to the tapped image.
                    if (comment.isUser) {
                        val popupMenuDelete =
                            PopupMenu(itemView.context, (target as ImageView))
                        popupMenuDelete.menuInflater.inflate(
                            R.menu.community_comment_delete_menu, popupMenuDelete.menu
                        )
                        popupMenuDelete.setOnMenuItemClickListener(
                            CommentMenuItemClickListener(
                                this,
                                comment,
                                popupMenuDelete,
                                0
                            )
                        )
                        popupMenuDelete.show()

                    } else {
                        val popupMenuReport =
                            PopupMenu(itemView.context, (target as ImageView))
                        popupMenuReport.menuInflater.inflate(
                            R.menu.community_comment_report_menu, popupMenuReport.menu
                        )
                        popupMenuReport.setOnMenuItemClickListener(
                            CommentMenuItemClickListener(
                                this,
                                comment,
                                popupMenuReport,
                                1
                            )
                        )
                        popupMenuReport.show()
                    }
                }
            }
            4 -> {
                (target as EditStockListViewHolder).apply {
                    (extra as EditStockEntry).apply {
                        // key and name resolve against the entry first, since it is the innermost
                        // apply receiver, and the payload string is passed before them.
                        editStockCallback.showDeleteDialog(
                            payload as String,
                            key,
                            name
                        )
                    }
                }
            }
            else -> {
                (target as ForumPostViewHolder).apply {
                    // Only type 5 reaches this branch; the view is force-unwrapped, so a call with
                    // a null view throws here.
                    clickAction.setStockTagClickAction(payload as String, extra as String, v!!)
                }
            }
        }
    }

}
