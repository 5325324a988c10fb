/*
 * Routes taps on an image post to the post view held by the holder's reference: kind 0 opens the
 * more-actions menu, and any other kind is a footer button that either shares or bookmarks
 * depending on the footer style.
 */
package app.jaldero

import android.view.View
import com.privovio.community.page.forum.forumbaseviewholder.ForumImageBaseViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 合併 ForumImage action listeners。kind=0: clickMoreAction；其他: bookmark/share toggle.
 */
internal class ForumImageActionListener(
    private val kind: Int,
    private val holder: ForumImageBaseViewHolder,
    private val post: ForumPost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.postViewRef.get()?.clickMoreAction(post, holder.style.footerStyle.showBookmarkOption)
            else -> {
                // With showBookmarkOption false this button shares the post, and with it true the
                // button bookmarks it; if the reference yields null, nothing is called.
                if (holder.style.footerStyle.showBookmarkOption.not()) {
                    holder.postViewRef.get()?.sharePost(post)
                } else {
                    holder.postViewRef.get()?.clickBookmark(post)
                }
            }
        }
    }
}
