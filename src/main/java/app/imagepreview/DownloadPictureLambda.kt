/*
 * Download click for the image preview that shows the progress bar, then starts a download only if
 * requestPermission() returns true.
 */
package app.imagepreview

import android.view.View
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity

class DownloadPictureLambda(private val activity: ImagePreviewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            binding.progressBar.visibility = View.VISIBLE
            if (requestPermission()) {
                viewModel.downloadPicture(this)
            } else {
                // No download starts here, so the bar shown above is hidden again.
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
