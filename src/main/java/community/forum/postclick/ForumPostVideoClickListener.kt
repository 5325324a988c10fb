package community.forum.postclick

import android.view.View

import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Click listener for post actions like click to show detail and click to expand.
 *
 * @property holder video view holder.
 * @property post information of video post.
 * @property type action type for listener, 0 shows detail, any other value expands.
 */
class ForumPostVideoClickListener(
    private val holder: ForumPostVideoViewHolder,
    private val post: ForumPost,
    private val type: Int
) : View.OnClickListener {

    /**
     * Nothing happens if the weak post view reference has already been cleared, whatever the type.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Show detail of current post.
            0 -> {
                holder.postViewReference.get()?.clickDetail(post, holder.itemView)
            }

            // Expand current post.
            else -> {
                holder.postViewReference.get()?.clickExpand(post)
            }
        }
    }
}
