/*
 * Posts a list of LogRequestBody entries to a full URL given on each call, with the caller-built
 * Authorization header, and returns only the HTTP response.
 */
package com.privovio.backend2.frontendlogger.service

import com.privovio.backend2.frontendlogger.service.api.LogRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface FrontEndLoggerService {
    @POST
    suspend fun log(
        @Url path: String,
        @Header("Authorization") bearer: String,
        @Body body: List<LogRequestBody>
    ): Response<Unit>
}
