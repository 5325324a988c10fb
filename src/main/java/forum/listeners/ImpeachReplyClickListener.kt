/*
 * Reports a reply under an article once the dialog's confirm button is pressed, passing the reason
 * chosen from items. Either the forum fragment or the article detail screen can own it. Each
 * constructor fixes kind, and onClick uses kind to pick which view model receives the article, the
 * reply and the reason.
 */
package forum.listeners

import android.content.DialogInterface
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import kotlin.jvm.internal.Ref

/**
 * The private constructor takes kind and an untyped target; only the two public constructors pair
 * them, keeping kind 0 with ForumFragment and kind 1 with ArticleDetailActivity.
 */
class ImpeachReplyClickListener private constructor(
    val kind: Int,
    val target: Any,
    val article: Article.Regular,
    val reply: Article.Reply,
    val items: Array<String>,
    val selectPosition: Ref.IntRef
) : DialogInterface.OnClickListener {
    constructor(
        fragment: ForumFragment,
        article: Article.Regular,
        reply: Article.Reply,
        items: Array<String>,
        selectPosition: Ref.IntRef
    ) : this(0, fragment, article, reply, items, selectPosition)

    constructor(
        activity: ArticleDetailActivity,
        article: Article.Regular,
        reply: Article.Reply,
        items: Array<String>,
        selectPosition: Ref.IntRef
    ) : this(1, activity, article, reply, items, selectPosition)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // selectPosition.element is read when the button is pressed, so it reflects the last
        // choice in the list and must be a valid index into items.
        when (kind) {
            0 -> (target as ForumFragment).viewModel.impeachReply(
                article,
                reply,
                items[selectPosition.element]
            )

            else -> (target as ArticleDetailActivity).articleDetailViewModel.impeachReply(
                article,
                reply,
                items[selectPosition.element]
            )
        }
    }
}
