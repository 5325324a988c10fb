/*
 * On click, hands the view model's checkAuth an action that submits the typed reply text.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class ReplyClickHandler(
    private val activity: ArticleDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.articleDetailViewModel.checkAuth(action = ReplySubmitAction(activity))
    }
}
