/*
 * Handles taps on one post's view, either running its like action or revealing its content.
 */
package forum.listeners

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumPostViewHolder

class PostViewClickListener(
    val viewHolder: ForumPostViewHolder,
    val article: Article.Regular,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind 0 runs the like action for the article; any other value fades in the article's
        // content.
        when (kind) {
            0 -> viewHolder.clickAction.setLikeClickArticleAction(article)
            else -> viewHolder.fadeInContent(article)
        }
    }
}
