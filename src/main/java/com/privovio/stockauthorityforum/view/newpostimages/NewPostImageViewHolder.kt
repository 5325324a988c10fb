/*
 * Binds one Image to a row in the upload list. Glide loads the picture from its file path with
 * fit-center and rounded-corner options. The cancel icon passes that same image to the callback
 * given at construction.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderImageUploadBinding
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.data.Image

class NewPostImageViewHolder(
    val binding: ForumLayoutViewHolderImageUploadBinding,
    private val cancelAction: CancelUploadImage?
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(image: Image) {
        Glide.with(binding.root.context)
            .load(image.filePath)
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
            .into(binding.newPostSendImageImageView)
        // The listener captures this image, so it is set again on every bind as holders are
        // recycled. With a null callback, a tap does nothing.
        binding.cancelImageView.setOnClickListener {
            cancelAction?.cancelUpload(image)
        }
    }
}
