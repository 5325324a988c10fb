/*
 * Callback contract for cancelling an image upload, given the Image concerned.
 */
package com.privovio.community.model.newpost

import com.privovio.community.variable.forum.post.message.Image

interface ICancelUploadImage {
    fun cancelUpload(image: Image)
}
