package com.privovio.almevia.module.async

import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * The push token from Firebase Cloud Messaging, kept in the library's preferences once read.
 */
class CloudMessageTokenGetter(
    private val sharedPreferenceManager: AlmeViaSharedPreferenceManager
) : IGetCloudMessageToken {
    override suspend fun getToken(): Result<String> = runCatching {
        FirebaseMessaging.getInstance().token.await().also { sharedPreferenceManager.notificationToken = it }
    }
}
