/*
 * Sends a tap on a text post to the holder's post view: kind 0 expands the post, any other kind
 * opens its discussion with the item view, and a null from postView.get() drops the tap.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumTextBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumText action listeners。kind=0: clickExpand；其他: clickToDiscuss(post, itemView)。
 */
internal class ForumTextActionListener(
    private val kind: Int,
    private val holder: ForumTextBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postView.get()?.clickExpand(post)
            else -> holder.postView.get()?.clickToDiscuss(post, holder.itemView)
        }
    }
}
