/*
 * Retrofit endpoint that takes a complete URL and an Authorization header value and returns the
 * raw Response, so callers check status and body.
 */
package com.privovio.backend2.data.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.data.service.api.FundIdWithError
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface DataService {
    @RecordApi
    @GET
    suspend fun getFundIdData(@Header("Authorization")authToken: String, @Url url: String): Response<FundIdWithError>
}
