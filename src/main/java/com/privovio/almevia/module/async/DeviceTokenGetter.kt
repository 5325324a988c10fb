package com.privovio.almevia.module.async

import android.content.Context
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the advertising id from Play services in the library's preferences; without Play services
 * (or with tracking limited) the stored id stays as it was.
 */
class DeviceTokenGetter(
    private val context: Context,
    private val sharedPreferenceManager: AlmeViaSharedPreferenceManager
) : IGetDeviceToken {
    override suspend fun saveDeviceToken() = withContext(Dispatchers.IO) {
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            ?.takeUnless { it.isLimitAdTrackingEnabled }
            ?.id
            ?.let { sharedPreferenceManager.aaid = it }
        Unit
    }
}
