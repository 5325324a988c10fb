/*
 * On click, hands the view model's checkAuth an action that starts picking a photo from storage.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class PhotoPickClickHandler(
    private val activity: ArticleDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.articleDetailViewModel.checkAuth(action = RequestStoragePhotoAction(activity))
    }
}
