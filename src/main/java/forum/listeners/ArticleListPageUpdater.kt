/*
 * Finishes loading an earlier page of articles: after a short pause it stops the over-scroll
 * loading indicator and shows that page's list.
 */
package forum.listeners

import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import kotlinx.coroutines.delay

class ArticleListPageUpdater(
    private val forum: ForumFragment,
    private val articleState: ArticleListPageEvent
) {
    suspend fun update() {
        // Pauses 400 ms before clearing the loading state; because it suspends, update must be
        // called from a coroutine.
        delay(400)
        forum.binding.overScrollLayout.setLoading(false)
        // The event must be the LoadPreviousArticleListPage case, since its list is taken by a
        // cast and submitted to the posts adapter.
        forum.forumPostsAdapter.submitList((articleState as ArticleListPageEvent.LoadPreviousArticleListPage).list)
    }
}
