/*
 * Sends a tap on a video post to the post view: kind 0 opens the more-actions menu with the
 * footer's showBookmarkOption flag, any other kind expands the post, and a null reference drops
 * the tap.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumVideoBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumVideo action listeners。kind=0: clickMoreAction；其他: clickExpand(post).
 */
internal class ForumVideoActionListener(
    private val kind: Int,
    private val holder: ForumVideoBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postViewRef.get()?.clickMoreAction(post, holder.style.footerStyle.showBookmarkOption)
            else -> holder.postViewRef.get()?.clickExpand(post)
        }
    }
}
