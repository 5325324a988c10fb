/*
 * Confirms deleting a post from a dialog button by deleting the article and then removing its
 * announcement.
 */
package forum.listeners

import android.content.DialogInterface
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.ForumFragment

class DeleteArticleClickListener(
    val fragment: ForumFragment,
    val article: Article.Regular
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.deleteArticle(article)
        // Runs after every delete, whether or not the article was announced; which button was
        // pressed is ignored.
        fragment.viewModel.removeAnnouncement(article.articleId)
    }
}
