/*
 * Result of an image update: UpdateImages carries the new list, MoreThenMax carries nothing.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.Image

sealed class ImageState {
    data class UpdateImages(val list: List<Image>) : ImageState()

    object MoreThenMax : ImageState()
}
