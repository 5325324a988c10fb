/*
 * Builds a web address from the article's note id and opens it in AccessWebActivity, titled with
 * the article string resource.
 */
package app.listeners

import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.mediacontent.SubArticlesFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData

class OpenArticleSuspendLambda(
    private val fragment: SubArticlesFragment,
    private val data: ArticleViewData
) {
    fun openArticle() {
        // requireContext throws if the fragment is not attached, so this must be called while it
        // is.
        val context = fragment.requireContext()
        // The note id is appended as it stands, so an id of 42 makes the address end in nid=42.
        val url = "https://www.notes.example/notes/note-detail.aspx?nid=" + data.noteId
        val title = fragment.getString(R.string.article)
        val intent = AccessWebActivity.createIntent(context, url, title)
        fragment.startActivity(intent)
    }
}
