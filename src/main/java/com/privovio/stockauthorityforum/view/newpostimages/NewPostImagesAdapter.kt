/*
 * Shows the images chosen for a new post in a RecyclerView. Submitted lists are diffed with
 * ImageDiffUtil, and each row gets a NewPostImageViewHolder. The cancel callback is passed to each
 * holder when the holder is created.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderImageUploadBinding
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.data.Image

class NewPostImagesAdapter(
    private var cancelAction: CancelUploadImage? = null
) : ListAdapter<Image, NewPostImageViewHolder>(ImageDiffUtil()) {

    /**
     * Only holders created after this call get the new callback. Existing holders keep the one
     * they captured, so set it before rows first appear.
     */
    fun setCancelAction(cancelAction: CancelUploadImage) {
        this.cancelAction = cancelAction
    }

    override fun onBindViewHolder(holder: NewPostImageViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPostImageViewHolder {
        // Attach is false because RecyclerView adds the row view itself.
        val binding = ForumLayoutViewHolderImageUploadBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NewPostImageViewHolder(
            binding = binding,
            cancelAction = cancelAction
        )
    }

}
