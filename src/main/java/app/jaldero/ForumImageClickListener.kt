/*
 * Sends a tap on an image post to the post view: kind 0 opens the detail with the holder's item
 * view, any other kind likes the post, and a null reference drops the tap.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumImageBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumImage click listeners。kind=0: clickDetail(post, itemView)；其他: likePost(post).
 */
internal class ForumImageClickListener(
    private val kind: Int,
    private val holder: ForumImageBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postViewRef.get()?.clickDetail(post, holder.itemView)
            else -> holder.postViewRef.get()?.likePost(post)
        }
    }
}
