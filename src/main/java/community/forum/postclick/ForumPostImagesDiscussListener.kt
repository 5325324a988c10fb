/*
 * Handles clicks on an images post's discussion area. Type 0 opens the post's discussion with the
 * holder's item view, and every other type value expands the post instead.
 */
package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.variable.forum.post.ForumPost

class ForumPostImagesDiscussListener(
    private val holder: ForumPostImagesViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Go to discussion of current post.
            0 -> {
                // When postView.get() returns null, nothing happens for this click.
                holder.postView.get()?.clickToDiscuss(post, holder.itemView)
            }

            // Expand current post.
            else -> {
                holder.postView.get()?.clickExpand(post)
            }
        }
    }
}
