/*
 * Saves a bitmap to storage on the IO dispatcher and publishes the outcome to the view model's
 * downloadSuccess.
 */
package app.imagepreview

import android.content.Context
import android.graphics.Bitmap
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapLambda(private val viewModel: ImagePreviewViewModel, private val context: Context, private val bitmap: Bitmap) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            runCatching {
                viewModel.saveMediaToStorage(context, bitmap)
            }.getOrElse {
                // An exception thrown while saving becomes false, so downloadSuccess receives a
                // value even when saving fails.
                false
            }
        }.apply {
            // apply runs after withContext returns, back in the caller's context rather than on
            // the IO dispatcher.
            viewModel.downloadSuccess.value = this
        }
    }
}
