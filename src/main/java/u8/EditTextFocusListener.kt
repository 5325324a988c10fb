/*
 * When the view gains focus, passes a no-op action to the view model's checkAuth and logs an edit
 * text click.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class EditTextFocusListener(
    private val articleDetail: ArticleDetailActivity
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Losing focus does nothing, and the event is logged only when a logger listener is
            // present.
            articleDetail.articleDetailViewModel.checkAuth(action = EmptyAction)

            // Logger
            articleDetail
                .forumLoggerListener.value?.logForumEvent(
                    event = ForumEvent.EditTextClick,
                    node = articleDetail.analyzeNode.value
                )
        }
    }
}
