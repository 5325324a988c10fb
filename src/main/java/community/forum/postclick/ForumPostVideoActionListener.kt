/*
 * Forwards action clicks on a video post through the holder's postViewReference. Type 0 opens the
 * post's discussion, and any other value shows more actions.
 */
package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost

class ForumPostVideoActionListener(
    private val holder: ForumPostVideoViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Go to discussion of current post.
            0 -> {
                // Passes the item view along with the post, and a null reference result skips the
                // call.
                holder.postViewReference.get()?.clickToDiscuss(post, holder.itemView)
            }

            // Show more action to user.
            else -> {
                // The bookmark flag comes from the footer style, as in the images and text
                // listeners.
                holder.postViewReference.get()?.clickMoreAction(post, holder.style.footerStyle.showBookmarkOption)
            }
        }
    }
}
