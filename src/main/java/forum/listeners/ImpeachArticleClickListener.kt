/*
 * Sends a report for an article when a dialog's confirm button is pressed, using the reason picked
 * in a choice list. It serves either the forum fragment or the article detail screen. The
 * constructor used sets a kind tag, and onClick uses that tag to pick which view model gets the
 * report.
 */
package forum.listeners

import android.content.DialogInterface
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import kotlin.jvm.internal.Ref

/**
 * selectPosition is read only at click time, so the list's selection can keep changing it until
 * then; it must be a valid index into items.
 */
class ImpeachArticleClickListener private constructor(
    val kind: Int,
    val target: Any,
    val article: Article.Regular,
    val items: Array<String>,
    val selectPosition: Ref.IntRef
) : DialogInterface.OnClickListener {
    constructor(
        fragment: ForumFragment,
        article: Article.Regular,
        items: Array<String>,
        selectPosition: Ref.IntRef
    ) : this(0, fragment, article, items, selectPosition)

    constructor(
        activity: ArticleDetailActivity,
        article: Article.Regular,
        items: Array<String>,
        selectPosition: Ref.IntRef
    ) : this(1, activity, article, items, selectPosition)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // kind 0 means the target is a ForumFragment; any other value is treated as an
            // ArticleDetailActivity.
            0 -> (target as ForumFragment).viewModel.impeachArticle(
                article,
                items[selectPosition.element]
            )

            else -> (target as ArticleDetailActivity).articleDetailViewModel.impeachArticle(
                article,
                items[selectPosition.element]
            )
        }
    }
}
