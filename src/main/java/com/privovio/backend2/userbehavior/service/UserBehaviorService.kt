/*
 * Retrofit call that posts a behavior report as the converter-serialized body, with the
 * Authorization header value passed in.
 */
package com.privovio.backend2.userbehavior.service

import com.privovio.backend2.userbehavior.service.api.common.UploadReportRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserBehaviorService {
    /**
     * Response<Unit> discards any reply body, so only the HTTP status tells success.
     */
    @POST("userbehavior/report")
    suspend fun uploadReport(
        @Header("Authorization") authorization: String,
        @Body body: UploadReportRequestBody
    ): Response<Unit>
}
