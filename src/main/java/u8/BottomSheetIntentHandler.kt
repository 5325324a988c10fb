/*
 * Routes bottom sheet button intents to the detail activity: Delete opens a confirmation dialog,
 * Impeach opens its dialog, and Share shares the article.
 */
package u8

import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class BottomSheetIntentHandler(
    private val activity: ArticleDetailActivity
) : (ClickBottomSheetButtonIntent) -> Unit {
    override fun invoke(intent: ClickBottomSheetButtonIntent) {
        // Any other intent type falls to the else branch and is ignored.
        when (intent) {
            is ClickBottomSheetButtonIntent.Delete -> {
                activity.showDeleteArticleCheckDialog(intent.article)
            }
            is ClickBottomSheetButtonIntent.Impeach -> {
                activity.showImpeachArticleDialog(intent.article)
            }
            is ClickBottomSheetButtonIntent.Share -> {
                activity.shareArticle(intent.article)
            }
            else -> Unit
        }
    }
}
