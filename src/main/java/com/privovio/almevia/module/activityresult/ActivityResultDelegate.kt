package com.privovio.almevia.module.activityresult

import android.content.Intent

/**
 * Takes the activity results a host forwards; true when the request code was its own.
 */
interface ActivityResultDelegate {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
