/*
 * Takes a successfully picked image URI and hands it to the activity's view model as an Image with
 * that file path.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.net.Uri
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.data.Image

internal class PickImageCallback(val activity: ArticleDetailActivity) : PickImageResult {
    /**
     * 選取圖片成功
     */
    override fun onSuccess(uri: Uri) {
        activity.articleDetailViewModel.addImage(Image(filePath = uri))
    }
}
