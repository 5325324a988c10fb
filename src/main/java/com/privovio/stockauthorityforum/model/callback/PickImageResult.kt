/*
 * Callback receiving the Uri of an image once picking succeeds.
 */
package com.privovio.stockauthorityforum.model.callback

import android.net.Uri

interface PickImageResult {
    fun onSuccess(uri: Uri)
}
