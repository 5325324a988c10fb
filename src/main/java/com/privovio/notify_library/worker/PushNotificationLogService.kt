package com.privovio.notify_library.worker

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push service's own log: how often a push arrived and was opened, and the device token of a
 * guest (a member's token goes through the notification service).
 */
interface PushNotificationLogService {
    @POST("notification/pushlog/{event}")
    suspend fun log(
        @Header("Authorization") authorization: String,
        @Path("event") event: String,
        @Body body: PushNotificationLogRequestBody
    ): Response<Unit>
}

class PushNotificationLogRequestBody(
    val appId: Int,
    val sn: Long?,
    val analyticsId: Long?,
    val title: String?,
    val message: String?,
    val token: String?
)
