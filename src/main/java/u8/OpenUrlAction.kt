/*
 * Opens a URL in the activity's web view, passing it as both arguments.
 */
package u8

import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class OpenUrlAction(
    private val activity: ArticleDetailActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.goToWebView(url, url)
    }
}
