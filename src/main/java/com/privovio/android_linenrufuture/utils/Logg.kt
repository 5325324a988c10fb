package com.privovio.android_linenrufuture.utils

import android.util.Log

/**
 * Debug log of the app.
 */
object Logg {
    fun debugLog(tag: String, message: String) {
        Log.d(tag, message)
    }
}
