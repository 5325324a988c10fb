/*
 * Retrofit calls for a trial quota identified by trialKey in the path. Each call takes the full
 * Authorization header value and returns the raw Response.
 */
package com.privovio.backend2.trial.service

import com.privovio.backend2.trial.service.api.getquotatime.GetQuotaTimeResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TrialService {
    /**
     * trialKey is URL-encoded into the path, so a slash in it becomes %2F rather than a new path
     * segment.
     */
    @GET("trial/quota/{trialKey}")
    suspend fun getQuotaTime(
        @Header("Authorization") authorization: String,
        @Path("trialKey") trialKey: String
    ): Response<GetQuotaTimeResponseBody>

    /**
     * A POST with no body: only the path and header identify which quota is used.
     */
    @POST("trial/quota/{trialKey}/usage")
    suspend fun setQuotaUsageUse(
        @Header("Authorization") authorization: String,
        @Path("trialKey") trialKey: String
    ): Response<SetQuotaUseResponseBody>

    /**
     * Form-encoded, so used travels in the body as used=<n>; both POSTs read
     * SetQuotaUseResponseBody.
     */
    @FormUrlEncoded
    @POST("trial/quota/{trialKey}/time")
    suspend fun setQuotaTimeUse(
        @Header("Authorization") authorization: String,
        @Path("trialKey") trialKey: String,
        @Field("used") used: Int
    ): Response<SetQuotaUseResponseBody>
}
