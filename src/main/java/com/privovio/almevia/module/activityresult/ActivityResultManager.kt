package com.privovio.almevia.module.activityresult

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap

/**
 * Awaits the result of an activity started for a request code: registerCallback before starting
 * it, and the forwarded onActivityResult completes the wait.
 */
interface ActivityResultManager : ActivityResultDelegate {
    fun registerCallback(requestCode: Int): Deferred<ActivityResult>

    fun unregisterCallback(requestCode: Int)

    object Factory {
        fun create(): ActivityResultManager = ActivityResultManagerImpl()
    }
}

private class ActivityResultManagerImpl : ActivityResultManager {
    private val callbacks = ConcurrentHashMap<Int, CompletableDeferred<ActivityResult>>()

    override fun registerCallback(requestCode: Int): Deferred<ActivityResult> =
        CompletableDeferred<ActivityResult>().also { callbacks[requestCode] = it }

    override fun unregisterCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks.remove(requestCode) ?: return false
        callback.complete(ActivityResult(resultCode, data))
        return true
    }
}
