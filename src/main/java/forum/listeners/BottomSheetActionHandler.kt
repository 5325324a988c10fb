/*
 * Routes each button tapped in an article's bottom sheet to the forum screen. Deleting and
 * reporting open a dialog on the fragment, and sharing is handed to the fragment. Announcement
 * changes and blocking go straight to the view model.
 */
package forum.listeners

import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.forum.ForumFragment

class BottomSheetActionHandler(
    private val forum: ForumFragment
) : (ClickBottomSheetButtonIntent) -> Unit {
    override fun invoke(intent: ClickBottomSheetButtonIntent) {
        when (intent) {
            is ClickBottomSheetButtonIntent.Delete -> {
                forum.showDeleteArticleCheckDialog(intent.article)
            }

            is ClickBottomSheetButtonIntent.CancelAnnouncement -> {
                // Cancelling is keyed by article id alone, while updating passes the whole article
                // so its current content can be used.
                forum.viewModel.removeAnnouncement(intent.article.articleId)
            }

            is ClickBottomSheetButtonIntent.UpdateAnnouncement -> {
                forum.viewModel.createOrUpdateAnnouncement(intent.article)
            }

            is ClickBottomSheetButtonIntent.Impeach -> {
                forum.showImpeachArticleDialog(intent.article)
            }

            is ClickBottomSheetButtonIntent.Share -> {
                forum.shareArticle(intent.article)
            }

            is ClickBottomSheetButtonIntent.Block -> {
                // Blocking acts on the author's channel id, so it targets the author rather than
                // only this article.
                forum.viewModel.blockChannelId(intent.article.author.channelId)
            }
        }
    }
}
