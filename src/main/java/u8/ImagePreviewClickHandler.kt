/*
 * Opens the image preview screen at the tapped position, over the image list captured at
 * construction, with a fade transition.
 */
package u8

import android.view.View
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity

class ImagePreviewClickHandler(
    private val activity: ArticleDetailActivity,
    private val imageList: List<Image>
) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val intent = ImagePreviewActivity.createIntent(
            context = activity,
            data = imageList,
            position = position
        )
        activity.startActivity(intent)
        // Must come after startActivity so that the fade animations apply to this transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
