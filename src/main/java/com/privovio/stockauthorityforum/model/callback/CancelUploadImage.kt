package com.privovio.stockauthorityforum.model.callback

import com.privovio.stockauthorityforum.model.data.Image

/**
 * 取消上傳圖片
 *
 */
interface CancelUploadImage {

    /**
     * @param image 這個要取消上傳的元素
     */
    fun cancelUpload(image: Image)
}
