/*
 * Handles a stock tag tap. It logs the tap with the tag's key only when both an analyze node and a
 * logger listener exist, then passes the key, name and activity to the optional action.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class StockTagClickListener(
    private val articleDetail: ArticleDetailActivity,
    private val stockTagAction: StockTagClickAction?,
    private val commKey: String,
    private val stockName: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Logger
        articleDetail.analyzeNode.value?.let { node ->
            articleDetail.forumLoggerListener.value?.logForumEvent(
                ForumEvent.StockTagClick(commKey), node
            )
        }
        // This runs whether or not logging happened, and a null action leaves the tap doing
        // nothing beyond that logging.
        stockTagAction?.onClick(
            commKey = commKey,
            stockName = stockName,
            activity = articleDetail
        )
    }
}
