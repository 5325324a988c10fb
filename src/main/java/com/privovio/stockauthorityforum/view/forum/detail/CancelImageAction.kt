/*
 * Forwards the image adapter's cancel callback to the activity view model's cancelImage; the image
 * argument is ignored.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.data.Image

internal class CancelImageAction(val activity: ArticleDetailActivity) : CancelUploadImage {
    override fun cancelUpload(image: Image) {
        activity.articleDetailViewModel.cancelImage()
    }
}
