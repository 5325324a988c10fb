/*
 * Sends a click on an images post to the holder's post view. Type 0 likes the post, and any other
 * type value opens the more-actions choice.
 */
package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.variable.forum.post.ForumPost

class ForumPostImagesClickListener(
    private val holder: ForumPostImagesViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Like current post.
            0 -> {
                // If postView.get() returns null, the click does nothing.
                holder.postView.get()?.likePost(post)
            }

            // Show more action to user.
            else -> {
                // The holder's footer style decides whether the more-actions choice offers
                // bookmarking.
                holder.postView.get()?.clickMoreAction(post, holder.style.footerStyle.showBookmarkOption)
            }
        }
    }
}
