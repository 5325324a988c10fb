/*
 * Click action that closes the image preview activity, letting any activity exit transition run
 * first.
 */
package app.imagepreview

import android.view.View
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity

class FinishActivityLambda(private val activity: ImagePreviewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finishAfterTransition()
    }
}
