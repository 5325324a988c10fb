/*
 * Declares the portal calls as Kotlin Result-returning suspend functions over the plain model
 * types, never the *WithError transport types or raw JSON that PortalService uses. Each call comes
 * in two overloads, one taking a MemberApiParam as its first argument and one without it. The
 * ranking and history calls return typed lists where the service answers a JsonElement.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatus
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfo
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfo
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAddition
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformance
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignal
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTarget
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivity

/**
 * Forecast activity (portal): members forecast whether a commodity rises or falls in the
 * current period of its activity. The [MemberApiParam] forms answer as the ones without it.
 */
interface PortalWeb {
    /**
     * Neither this form nor the MemberApiParam form takes a commKey; the answer covers all of the
     * member's last forecasts.
     */
    suspend fun askAllMemberLastForecastInfo(): Result<AskAllMemberLastForecastInfo>

    suspend fun askAllMemberLastForecastInfo(apiParam: MemberApiParam): Result<AskAllMemberLastForecastInfo>

    /**
     * commKey picks the activity. The answer tells whether this member has forecast in it, and
     * with which value.
     */
    suspend fun askMemberForecastStatus(apiParam: MemberApiParam, commKey: String): Result<AskMemberForecastStatus>

    suspend fun askMemberForecastStatus(commKey: String): Result<AskMemberForecastStatus>

    /**
     * Adds isCorrect to the status pair, for the member's last forecast on commKey.
     */
    suspend fun askMemberLastForecastInfo(apiParam: MemberApiParam, commKey: String): Result<AskMemberLastForecastInfo>

    suspend fun askMemberLastForecastInfo(commKey: String): Result<AskMemberLastForecastInfo>

    /**
     * Takes no member-specific input and gives back the list of commKeys.
     */
    suspend fun getActivitiesBaseInfo(): Result<GetActivitiesBaseInfo>

    suspend fun getActivitiesBaseInfo(apiParam: MemberApiParam): Result<GetActivitiesBaseInfo>

    suspend fun getActivityNowInfo(apiParam: MemberApiParam, commKey: String): Result<GetActivityNowInfo>

    suspend fun getActivityNowInfo(commKey: String): Result<GetActivityNowInfo>

    /**
     * settingId is an Int chosen by the caller and echoed back in CmPortalAddition.
     */
    suspend fun getAdditionalInfo(apiParam: MemberApiParam, settingId: Int): Result<CmPortalAddition>

    suspend fun getAdditionalInfo(settingId: Int): Result<CmPortalAddition>

    /**
     * commKey comes before queryGuid in both overloads; queryGuid fills the body field of the same
     * name.
     */
    suspend fun getMemberPerformance(commKey: String, queryGuid: String): Result<GetMemberPerformance>

    suspend fun getMemberPerformance(apiParam: MemberApiParam, commKey: String, queryGuid: String): Result<GetMemberPerformance>

    /**
     * The request body declares these fields in another order (fetchCount, queryGuid, skipCount),
     * so match them by name, not by position.
     */
    suspend fun getPersonActivityHistory(apiParam: MemberApiParam, commKey: String, fetchCount: Int, skipCount: Int, queryGuid: String): Result<List<GetPersonActivityHistory>>

    suspend fun getPersonActivityHistory(commKey: String, fetchCount: Int, skipCount: Int, queryGuid: String): Result<List<GetPersonActivityHistory>>

    /**
     * Matching GetRankingRequestBody, it takes no member or query guid, only commKey and the two
     * paging counts.
     */
    suspend fun getRanking(apiParam: MemberApiParam, commKey: String, fetchCount: Int, skipCount: Int): Result<List<GetRanking>>

    suspend fun getRanking(commKey: String, fetchCount: Int, skipCount: Int): Result<List<GetRanking>>

    suspend fun getSignals(): Result<CmPortalSignal>

    suspend fun getSignals(apiParam: MemberApiParam): Result<CmPortalSignal>

    suspend fun getTarget(): Result<CmPortalTarget>

    suspend fun getTarget(apiParam: MemberApiParam): Result<CmPortalTarget>

    /**
     * Places a Rise or Fall forecast. The Result holds JoinActivity, whose isSuccess is nullable
     * and so needs its own check.
     */
    suspend fun joinActivity(commKey: String, forecastValue: ForecastValue): Result<JoinActivity>

    suspend fun joinActivity(apiParam: MemberApiParam, commKey: String, forecastValue: ForecastValue): Result<JoinActivity>
}
