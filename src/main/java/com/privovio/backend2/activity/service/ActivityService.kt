/*
 * Declares the Retrofit calls of the activity API. Each is a POST with an Authorization header
 * string and a JSON body, and each returns the raw Response so callers can check the status code
 * and body themselves.
 */
package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountRequestBody
import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountRequestBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.activity.service.api.requestbonus.RequestBonusRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ActivityService {
    /**
     * The path is relative to the base URL of the Retrofit instance that creates this service.
     */
    @POST("activity/daycount")
    suspend fun getDayCount(
        @Header("Authorization") authorization: String,
        @Body body: GetDayCountRequestBody
    ): Response<GetDayCountResponseBody>

    @POST("activity/referralcount")
    suspend fun getReferralCount(
        @Header("Authorization") authorization: String,
        @Body body: GetReferralCountRequestBody
    ): Response<GetReferralCountResponseBody>

    /**
     * Response<Unit> carries no body content, only the status.
     */
    @POST("activity/bonus")
    suspend fun requestBonus(
        @Header("Authorization") authorization: String,
        @Body body: RequestBonusRequestBody
    ): Response<Unit>
}
