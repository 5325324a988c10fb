/*
 * Tells a ListAdapter's diff which images are the same item, by file path, and whether their
 * contents changed, by equality.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Image

class ImageDiffUtil : DiffUtil.ItemCallback<Image>() {
    override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
        // If the old image has no path, the safe call yields null, which never equals 0.
        return oldItem.filePath?.compareTo(newItem.filePath) == 0
    }

    override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
        return oldItem == newItem
    }
}
