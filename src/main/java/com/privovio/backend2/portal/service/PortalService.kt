/*
 * Declares the portal forecast endpoints as a Retrofit interface. Each suspend method POSTs a JSON
 * request body to a path under portal/api, and the caller passes the Authorization header value on
 * every call. Every method returns a Retrofit Response, so a non-2xx status comes back as a
 * Response to inspect rather than as an exception; network failures still throw. Most answers
 * deserialize into a *WithError type whose toRealResponse reduces it to the plain model, but
 * GetPersonActivityHistory and GetRanking come back as a raw JsonElement.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusRequestBody
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusWithError
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoWithError
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAdditionWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.GetAdditionRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceWithError
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistoryRequestBody
import com.privovio.backend2.portal.service.api.getranking.GetRankingRequestBody
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignalWithError
import com.privovio.backend2.portal.service.api.getsignals.GetSignalRequestBody
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTargetWithError
import com.privovio.backend2.portal.service.api.gettarget.GetTargetRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityWithError
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Forecast activity (portal) service; every call is a POST of its request body.
 */
interface PortalService {

    /**
     * No commKey is sent, only appId and memberGuid. The answer is a list of last forecasts, each
     * entry carrying its own commKey.
     */
    @POST("portal/api/AskAllMemberLastForecastInfo")
    suspend fun askAllMemberLastForecastInfo(
        @Header("Authorization") authorization: String,
        @Body body: AskAllMemberLastForecastInfoRequestBody
    ): Response<AskAllMemberLastForecastInfoWithError>

    /**
     * Sends one commKey and member. The answer pairs hasForecast with the chosen ForecastValue,
     * and either may be null.
     */
    @POST("portal/api/AskMemberForecastStatus")
    suspend fun askMemberForecastStatus(
        @Header("Authorization") authorization: String,
        @Body body: AskMemberForecastStatusRequestBody
    ): Response<AskMemberForecastStatusWithError>

    /**
     * Same body shape as askMemberForecastStatus, but the answer adds isCorrect for the member's
     * last forecast on that commKey.
     */
    @POST("portal/api/AskMemberLastForecastInfo")
    suspend fun askMemberLastForecastInfo(
        @Header("Authorization") authorization: String,
        @Body body: AskMemberLastForecastInfoRequestBody
    ): Response<AskMemberLastForecastInfoWithError>

    /**
     * The body holds only appId. The answer is a list of commKeys, the same kind of key the other
     * calls here send.
     */
    @POST("portal/api/GetActivitiesBaseInfo")
    suspend fun getActivitiesBaseInfo(
        @Header("Authorization") authorization: String,
        @Body body: GetActivitiesBaseInfoRequestBody
    ): Response<GetActivitiesBaseInfoWithError>

    /**
     * Sends no member field, so the answer's periodId, riseCount and fallCount are not per member.
     */
    @POST("portal/api/GetActivityNowInfo")
    suspend fun getActivityNowInfo(
        @Header("Authorization") authorization: String,
        @Body body: GetActivityNowInfoRequestBody
    ): Response<GetActivityNowInfoWithError>

    /**
     * settingId goes out in the body and comes back in CmPortalAddition beside its content string.
     */
    @POST("portal/api/GetAdditionalInfo")
    suspend fun getAdditionalInfo(
        @Header("Authorization") authorization: String,
        @Body body: GetAdditionRequestBody
    ): Response<CmPortalAdditionWithError>

    /**
     * Unlike most calls here, the member field is queryGuid rather than memberGuid. The answer
     * counts joinCount and correctCount for that commKey.
     */
    @POST("portal/api/GetMemberPerformance")
    suspend fun getMemberPerformance(
        @Header("Authorization") authorization: String,
        @Body body: GetMemberPerformanceRequestBody
    ): Response<GetMemberPerformanceWithError>

    /**
     * Paged by fetchCount and skipCount. The answer stays a JsonElement, so Retrofit does not
     * check its shape and the caller must read it.
     */
    @POST("portal/api/GetPersonActivityHistory")
    suspend fun getPersonActivityHistory(
        @Header("Authorization") authorization: String,
        @Body body: GetPersonActivityHistoryRequestBody
    ): Response<JsonElement>

    /**
     * Paged like getPersonActivityHistory but with no member field. The raw JsonElement answer has
     * to be read by the caller into GetRanking entries.
     */
    @POST("portal/api/GetRanking")
    suspend fun getRanking(
        @Header("Authorization") authorization: String,
        @Body body: GetRankingRequestBody
    ): Response<JsonElement>

    /**
     * Sends appId and memberGuid; the answer maps string keys to one ForecastValue each.
     */
    @POST("portal/api/GetSignals")
    suspend fun getSignals(
        @Header("Authorization") authorization: String,
        @Body body: GetSignalRequestBody
    ): Response<CmPortalSignalWithError>

    /**
     * Same body as getSignals; the answer is a plain list of commKeys.
     */
    @POST("portal/api/GetTarget")
    suspend fun getTarget(
        @Header("Authorization") authorization: String,
        @Body body: GetTargetRequestBody
    ): Response<CmPortalTargetWithError>

    /**
     * The only call here that sends a ForecastValue. Success is reported only through the
     * isSuccess flag, which may be null.
     */
    @POST("portal/api/JoinActivity")
    suspend fun joinActivity(
        @Header("Authorization") authorization: String,
        @Body body: JoinActivityRequestBody
    ): Response<JoinActivityWithError>
}
