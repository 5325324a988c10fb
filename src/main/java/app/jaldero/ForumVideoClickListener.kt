/*
 * Sends a tap on a video post to the post view: kind 0 opens the detail and any other kind opens
 * the discussion, both given the holder's item view; a null reference drops the tap.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumVideoBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumVideo click listeners。kind=0: clickDetail(post, itemView)；其他: clickToDiscuss.
 */
internal class ForumVideoClickListener(
    private val kind: Int,
    private val holder: ForumVideoBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postViewRef.get()?.clickDetail(post, holder.itemView)
            else -> holder.postViewRef.get()?.clickToDiscuss(post, holder.itemView)
        }
    }
}
