package com.privovio.android_linenrufuture.service

import com.privovio.android_linenrufuture.model.monitor.data.HistoryResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The notification2 history of this app's own notifications (monitor alerts and the others),
 * newest first, one page a call.
 */
interface Notification2OtherService {
    @GET("notification2/history/app")
    suspend fun getHistory(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int
    ): Response<HistoryResponseBody>
}
