/*
 * Declares one POST to the relative path crm/livechat, which Retrofit resolves against its base
 * URL. The Authorization value is sent verbatim. A non-2xx status returns a Response instead of
 * throwing, and liveChatUrl may be null.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CrmService {
    @POST("crm/livechat")
    suspend fun createLiveChat(
        @Header("Authorization") authorizationBearerToken: String,
        @Body requestBody: CreateLiveChatRequestBody
    ): Response<CreateLiveChatResponseBody>
}
