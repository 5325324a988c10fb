/*
 * Declares the single PUT endpoint that sends the member's push token as a JSON body; the reply is
 * read as Unit.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.notification.service.api.UpdateMemberPushTokenRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface NotificationService {
    @PUT("notification/pushtoken")
    suspend fun updateMemberPushToken(
        @Header("Authorization") authorization: String,
        @Body body: UpdateMemberPushTokenRequestBody
    ): Response<Unit>
}
