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
        // Blank or whitespace-only input does nothing: no log event and no reply.
        if (message.isNotBlank()) {

            // log
            val type = AccessType.getType(isLogin = activity.articleDetailViewModel.isPro())
            val articleId = activity.articleDetailViewModel.baseArticle.articleId
            ForumLoggerEvent.ForumLogger.Detail.ReplyArticle(
                logAccessType = type,
                articleId = articleId
            ).let { ForumLogger.logEvent(it) }

            // reply
            val mediaList = activity.imagesUploadPreviewAdapter.currentList
            activity.articleDetailViewModel.replyPost(
                message = message,
                mediaList = mediaList,
                activity = activity
            )
        }
    }
}
