/*
 * Submits the reply typed into the detail activity's input. Blank text is dropped; otherwise the
 * reply is logged and then sent with the adapter's images.
 */
package u8

import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class ReplySubmitAction(
    private val activity: ArticleDetailActivity
) : () -> Unit {
    override fun invoke() {
        val message = activity.binding.inputReplyEditText.text.toString()
        // Whitespace-only input such as "  " fails this check, so nothing is logged or posted.
        if (message.isNotBlank()) {

            // log
            val type = AccessType.getType(isPro = activity.articleDetailViewModel.isPro)
            val articleId = activity.articleDetailViewModel.baseArticle.articleId
            ForumLoggerEvent.ForumLogger.Detail.ReplyArticle(
                accessType = type,
                articleId = articleId
            ).let { ForumLogger.logEvent(it) }

            // reply
            val mediaList = activity.imagesAdapter.currentList
            // The images sent are the adapter's current list, which may be empty for a text-only
            // reply.
            activity.articleDetailViewModel.replyPost(
                content = message,
                imageList = mediaList,
                context = activity
            )
        }
    }
}
