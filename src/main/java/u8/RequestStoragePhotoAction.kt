/*
 * Starts fetching a photo from device storage through the shared StorageManager instance, bound to
 * the given activity.
 */
package u8

import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

class RequestStoragePhotoAction(
    private val activity: ArticleDetailActivity
) : () -> Unit {
    override fun invoke() {
        StorageManager.getInstance().startGetStoragePhoto(activity = activity)
    }
}
