/*
 * Handles the more option tap on an article. It logs the click with the access type and article
 * id, then builds a bottom sheet from the view model's button settings and shows it.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.view.addablebottomdialog.AddableBottomSheetDialogFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class MoreOptionClickHandler(
    private val activity: ArticleDetailActivity,
    private val article: Article.Regular
) : (View) -> Unit {
    override fun invoke(view: View) {

        // log
        ForumLoggerEvent.ForumLogger.ClickMoreOption(
            accessType = AccessType.getType(isPro = activity.articleDetailViewModel.isPro),
            articleId = activity.articleDetailViewModel.baseArticle.articleId,
            from = ForumPageFrom.POST_DETAIL_PAGE
        ).let {
            // The logged article id comes from the view model's base article, not from the article
            // passed in.
            ForumLogger.logEvent(it)
        }

        val bottomSheetDialog = AddableBottomSheetDialogFragment.Builder(
            textColor = R.color.forum_click_more_action_text_color,
            backgroundColor = R.color.forum_click_more_action_background_color
        )
        // Buttons are added in the order they are returned, and build and show still run when the
        // list is empty.
        activity.articleDetailViewModel.getButtonSetting(
            article = article,
            context = activity
        ).forEach { buttonSetting ->
            bottomSheetDialog.addButton(buttonSetting)
        }
        // The tag lets the fragment manager identify the shown sheet.
        bottomSheetDialog.build().show(
            activity.supportFragmentManager,
            "AddableBottomSheetDialogFragment"
        )
    }
}
