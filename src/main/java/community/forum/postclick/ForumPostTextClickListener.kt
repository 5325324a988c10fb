package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Uses postView weakly; a cleared reference makes every click a no-op.
 */
class ForumPostTextClickListener(
    private val holder: ForumPostTextViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only 0 shows the detail; any other type value likes the post.
        when (type) {
            // Show detail of current post.
            0 -> {
                holder.postView.get()?.clickDetail(post, holder.itemView)
            }

            // Like current post.
            else -> {
                holder.postView.get()?.likePost(post)
            }
        }
    }
}
