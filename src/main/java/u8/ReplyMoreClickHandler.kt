/*
 * On a reply's more button click, passes the holder's base article, this reply and the clicked
 * view to the holder's click action.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.detail.ReplyViewHolder

class ReplyMoreClickHandler(
    private val holder: ReplyViewHolder,
    private val reply: Article.Reply
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.clickAction.setMoreClickAction(
            mainArticle = holder.baseArticle,
            reply = reply,
            view = view
        )
    }
}
