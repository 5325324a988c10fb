/*
 * Callbacks for a photo pick: the chosen Uri, a cancel, or an unexpected result code.
 */
package com.privovio.community.utils.storage

import android.net.Uri

interface IStorageOnResult {

    /**
     * 選取照片完畢
     * */
    fun onSuccess(uri: Uri)

    /**
     * 選取照片取消
     * */
    fun onCancel()

    fun onError(resultCode: Int, t: Throwable?)
}
