/*
 * Sends a tap on a text post to the holder's post view: kind 0 opens the detail with the item
 * view, any other kind likes the post, and a null reference drops the tap.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumTextBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumText click listeners。kind=0: clickDetail(post, itemView)；其他: likePost(post).
 */
internal class ForumTextClickListener(
    private val kind: Int,
    private val holder: ForumTextBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postView.get()?.clickDetail(post, holder.itemView)
            else -> holder.postView.get()?.likePost(post)
        }
    }
}
