/*
 * Handles choices from a reply's popup menu by turning the chosen item's title into a
 * ReplyMenuItem and letting the owning screen act on it. The forum fragment and the article detail
 * screen each have a constructor that fixes kind. The click then casts target back according to
 * kind.
 */
package forum.listeners

import android.view.MenuItem
import android.widget.PopupMenu
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem

class ReplyMenuClickListener private constructor(
    val kind: Int,
    val target: Any,
    val mainArticle: Article.Regular,
    val reply: Article.Reply
) : PopupMenu.OnMenuItemClickListener {
    constructor(
        fragment: ForumFragment,
        mainArticle: Article.Regular,
        reply: Article.Reply
    ) : this(0, fragment, mainArticle, reply)

    constructor(
        activity: ArticleDetailActivity,
        mainArticle: Article.Regular,
        reply: Article.Reply
    ) : this(1, activity, mainArticle, reply)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> (target as ForumFragment).run {
                // Matching is by the visible title text, so a title that fromTitle does not
                // recognise yields null and nothing is done.
                ReplyMenuItem.fromTitle(item.title.toString())?.also {
                    judgeMenuItem(mainArticle, reply, it)
                }
            }
            else -> (target as ArticleDetailActivity).run {
                ReplyMenuItem.fromTitle(item.title.toString())?.also {
                    judgeMenuItem(mainArticle, reply, it)
                }
            }
        }
        // Returns true even when no item matched, so every click is reported as handled.
        return true
    }
}
