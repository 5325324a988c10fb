/*
 * Fetches this app's notification history. getHistory switches to the IO dispatcher, builds the
 * bearer header from the stored access token, calls the Retrofit service with the stored appId,
 * and checks the response body with gson.
 */
package com.privovio.android_linenrufuture.service

import com.google.gson.Gson
import com.privovio.android_linenrufuture.model.monitor.data.HistoryResponseBody
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import kotlinx.coroutines.withContext

/**
 * Reads the token and appId from setting at call time; failures come back as Result.failure.
 */
class Notification2OtherWebImpl(
    val gson: Gson,
    val notification2OtherService: Notification2OtherService,
    val setting: Setting,
    val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : Notification2OtherWeb {

    override suspend fun getHistory(): Result<HistoryResponseBody> {
        // The network call runs on dispatcher.io(), whose provider defaults to
        // DefaultDispatcherProvider, so callers may invoke this from any dispatcher.
        return withContext(dispatcher.io()) {
            // runCatching turns any throw from the call or from checkResponseBody into
            // Result.failure.
            kotlin.runCatching {
                notification2OtherService.getHistory(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId
                ).checkResponseBody(gson = gson)
            }
        }
    }
}
