/*
 * Forwards action clicks on a text post to the holder's post view. Type 0 shows more actions, and
 * any other value either bookmarks or shares the post.
 */
package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.variable.forum.post.ForumPost

class ForumPostTextActionListener(
    private val holder: ForumPostTextViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Show more action to user.
            0 -> {
                // A null postView.get() result makes the click a no-op.
                holder.postView.get()?.clickMoreAction(post, holder.style.footerStyle.showBookmarkOption)
            }

            // Bookmark the post when the option is shown, otherwise share it.
            else -> {
                // The same footer flag that clickMoreAction receives picks the path here: true
                // bookmarks and false shares, so exactly one runs per click.
                if (holder.style.footerStyle.showBookmarkOption) {
                    holder.postView.get()?.clickBookmark(post)
                } else {
                    holder.postView.get()?.sharePost(post)
                }
            }
        }
    }
}
