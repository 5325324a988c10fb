/*
 * Wraps the portal HTTP service in coroutine calls that return Kotlin Result values instead of
 * throwing. Each request method moves to the IO dispatcher, builds a request body from the app id
 * in Setting (plus the member guid for most endpoints), sends it with a bearer header made from
 * the stored access token, and unwraps the response through a shared check chain. Overloads that
 * take a MemberApiParam ignore it and delegate to the parameterless variant, so identity always
 * comes from Setting. History and ranking endpoints can return either a JSON array or an error
 * object, so they parse the raw JSON element themselves with Gson.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatus
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusRequestBody
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusWithError
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfo
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoWithError
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfo
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAddition
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAdditionWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.GetAdditionRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformance
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceWithError
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistoryRequestBody
import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.privovio.backend2.portal.service.api.getranking.GetRankingRequestBody
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignal
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignalWithError
import com.privovio.backend2.portal.service.api.getsignals.GetSignalRequestBody
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTarget
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTargetWithError
import com.privovio.backend2.portal.service.api.gettarget.GetTargetRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivity
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityWithError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * Implements PortalWeb over the injected PortalService; Setting is read fresh on every call, so a
 * token or identity change in Setting applies to the next request without rebuilding this object.
 * gson is only used by the two list endpoints, and dispatcher defaults to
 * DefaultDispatcherProvider but can be replaced, for example in tests.
 */
internal class PortalWebImpl(val gson: Gson,
                             val service: PortalService,
                             val setting: Setting,
                             val dispatcher: DispatcherProvider = DefaultDispatcherProvider())
    : PortalWeb {

    /**
     * Requests the last forecast info of all members for the current app and member, run on
     * dispatcher.io() so the blocking-capable service call leaves the caller's dispatcher.
     */
    override suspend fun askAllMemberLastForecastInfo(): Result<AskAllMemberLastForecastInfo> = withContext(dispatcher.io()) {
        // Any throwable from reading Setting, building the header, the service call or the
        // response checks ends up as a failed Result instead of propagating to the caller.
        runCatching {
            // The token is read at call time, not cached in a field, and wrapped by
            // createAuthorizationBearer into the header value the service expects.
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            val body = AskAllMemberLastForecastInfoRequestBody(appId, memberGuid)
            val response = service.askAllMemberLastForecastInfo(accessToken, body)
            // The order matters: the HTTP status is checked before the body is required, and the
            // body must exist before checkIWithError can inspect its embedded error;
            // toRealResponse then converts the WithError wrapper into the plain model returned in
            // the Result.
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<AskAllMemberLastForecastInfoWithError>()
                .toRealResponse()
        }
    }

    /**
     * apiParam is not used; the member identity and token come from Setting inside the delegated
     * call.
     */
    override suspend fun askAllMemberLastForecastInfo(apiParam: MemberApiParam): Result<AskAllMemberLastForecastInfo> {
        return askAllMemberLastForecastInfo()
    }

    /**
     * Delegates to the commKey-only overload; apiParam has no effect on the request.
     */
    override suspend fun askMemberForecastStatus(apiParam: MemberApiParam, commKey: String): Result<AskMemberForecastStatus> {
        return askMemberForecastStatus(commKey)
    }

    /**
     * Asks the forecast status of the current member for the activity identified by commKey,
     * following the same token, body and check chain as the other single-object endpoints.
     */
    override suspend fun askMemberForecastStatus(commKey: String): Result<AskMemberForecastStatus> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // Arguments are positional, so the order appId, commKey, memberGuid must match the
            // request body constructor; swapping the two String values would still compile.
            val body = AskMemberForecastStatusRequestBody(appId, commKey, memberGuid)
            val response = service.askMemberForecastStatus(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<AskMemberForecastStatusWithError>()
                .toRealResponse()
        }
    }

    /**
     * apiParam is ignored here as well; the commKey-only overload does the work.
     */
    override suspend fun askMemberLastForecastInfo(apiParam: MemberApiParam, commKey: String): Result<AskMemberLastForecastInfo> {
        return askMemberLastForecastInfo(commKey)
    }

    /**
     * Fetches the current member's last forecast for the activity commKey, using the member guid
     * from Setting's identity token.
     */
    override suspend fun askMemberLastForecastInfo(commKey: String): Result<AskMemberLastForecastInfo> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // Same positional order as the status request: appId, commKey, memberGuid.
            val body = AskMemberLastForecastInfoRequestBody(appId, commKey, memberGuid)
            val response = service.askMemberLastForecastInfo(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<AskMemberLastForecastInfoWithError>()
                .toRealResponse()
        }
    }

    /**
     * Loads base information for all activities of the app; the body carries only the app id, so
     * no member guid is read from Setting.
     */
    override suspend fun getActivitiesBaseInfo(): Result<GetActivitiesBaseInfo> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val body = GetActivitiesBaseInfoRequestBody(appId)
            val response = service.getActivitiesBaseInfo(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetActivitiesBaseInfoWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the parameterless overload, dropping apiParam.
     */
    override suspend fun getActivitiesBaseInfo(apiParam: MemberApiParam): Result<GetActivitiesBaseInfo> {
        return getActivitiesBaseInfo()
    }

    /**
     * Forwards to the commKey-only overload, dropping apiParam.
     */
    override suspend fun getActivityNowInfo(apiParam: MemberApiParam, commKey: String): Result<GetActivityNowInfo> {
        return getActivityNowInfo(commKey)
    }

    /**
     * Loads the current state of one activity; like the base-info call the body is keyed only by
     * app id and commKey, not by member.
     */
    override suspend fun getActivityNowInfo(commKey: String): Result<GetActivityNowInfo> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val body = GetActivityNowInfoRequestBody(appId, commKey)
            val response = service.getActivityNowInfo(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetActivityNowInfoWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the settingId-only overload, dropping apiParam.
     */
    override suspend fun getAdditionalInfo(apiParam: MemberApiParam, settingId: Int): Result<CmPortalAddition> {
        return getAdditionalInfo(settingId)
    }

    /**
     * Requests additional portal info for the given settingId on behalf of the member guid taken
     * from Setting.
     */
    override suspend fun getAdditionalInfo(settingId: Int): Result<CmPortalAddition> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // Positional order here is appId, memberGuid, settingId, which differs from the
            // commKey-first bodies used elsewhere.
            val body = GetAdditionRequestBody(appId,memberGuid,settingId)
            val response = service.getAdditionalInfo(accessToken,body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<CmPortalAdditionWithError>()
                .toRealResponse()
        }
    }

    /**
     * Uses the caller-supplied queryGuid, not the member guid from Setting, so the performance
     * returned belongs to whichever member queryGuid names within activity commKey.
     */
    override suspend fun getMemberPerformance(commKey: String, queryGuid: String): Result<GetMemberPerformance> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val body = GetMemberPerformanceRequestBody(appId, commKey, queryGuid)
            val response = service.getMemberPerformance(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetMemberPerformanceWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the overload without apiParam.
     */
    override suspend fun getMemberPerformance(apiParam: MemberApiParam, commKey: String, queryGuid: String): Result<GetMemberPerformance> {
        return getMemberPerformance(commKey, queryGuid)
    }

    /**
     * Forwards to the overload without apiParam; paging and query arguments pass through
     * unchanged.
     */
    override suspend fun getPersonActivityHistory(apiParam: MemberApiParam,
                                                  commKey: String,
                                                  fetchCount: Int,
                                                  skipCount: Int,
                                                  queryGuid: String): Result<List<GetPersonActivityHistory>> {
        return getPersonActivityHistory(commKey, fetchCount, skipCount, queryGuid)
    }

    /**
     * Returns one page of a member's activity history; skipCount and fetchCount select the page,
     * for example skip 20 and fetch 10 ask for entries 21 to 30 as the server orders them.
     */
    override suspend fun getPersonActivityHistory(commKey: String, fetchCount: Int, skipCount: Int, queryGuid: String): Result<List<GetPersonActivityHistory>> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            // The body constructor takes fetchCount, then queryGuid, then skipCount, unlike this
            // method's parameter order; both counts are Int, so a swap would compile but change
            // paging.
            val body = GetPersonActivityHistoryRequestBody(appId, commKey, fetchCount, queryGuid, skipCount)
            // Only the HTTP status is checked here; the body is then taken as a raw JsonElement
            // because its shape, array or error object, is only known after inspection.
            val response = service.getPersonActivityHistory(accessToken, body).checkIsSuccessful()
            val html = response.requireBody<JsonElement>()

            // A body that is not a parsable array is read as an error response
            if (html.isJsonArray) {
                // The anonymous TypeToken subclass keeps the generic List element type at runtime,
                // which Gson needs to build GetPersonActivityHistory objects instead of untyped
                // maps.
                val objectType = object : TypeToken<List<GetPersonActivityHistory>>() {}
                try {
                    gson.fromJson<List<GetPersonActivityHistory>>(html, objectType.type)
                } catch (exception: JsonSyntaxException) {
                    // A JSON array that does not match the model yields null, sending control to
                    // the error branch below instead of failing here.
                    null
                }
            } else {
                null
            } ?: run {
                // The same element is reread as a CMoneyError; if it cannot be read as one, Gson's
                // own exception becomes the failed Result.
                val objectType = object : TypeToken<CMoneyError>() {}
                val error = gson.fromJson<CMoneyError>(html, objectType.type)
                // Missing detail fields fall back to ISuccess.DEFAULT_ERROR_CODE and an empty
                // message, so an object body with no detail yields
                // ServerException(DEFAULT_ERROR_CODE, ""); runCatching turns the throw into a
                // failure.
                throw ServerException(error.detail?.code ?: ISuccess.DEFAULT_ERROR_CODE, error.detail?.message ?: "")
            }
        }
    }

    /**
     * Forwards to the overload without apiParam.
     */
    override suspend fun getRanking(apiParam: MemberApiParam, commKey: String, fetchCount: Int, skipCount: Int): Result<List<GetRanking>> {
        return getRanking(commKey, fetchCount, skipCount);
    }

    /**
     * Returns one page of the ranking for activity commKey; it is not tied to a member, so no guid
     * is sent.
     */
    override suspend fun getRanking(commKey: String, fetchCount: Int, skipCount: Int): Result<List<GetRanking>> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            // Here the body order is appId, commKey, fetchCount, skipCount, matching the method
            // parameters, unlike the history request.
            val body = GetRankingRequestBody(appId, commKey, fetchCount, skipCount)
            val response = service.getRanking(accessToken, body).checkIsSuccessful()
            val html = response.requireBody<JsonElement>()

            // A body that is not a parsable array is read as an error response
            if (html.isJsonArray) {
                // Same runtime type capture as in the history parser, here for List<GetRanking>.
                val objectType = object : TypeToken<List<GetRanking>>() {}
                try {
                    gson.fromJson<List<GetRanking>>(html, objectType.type)
                } catch (exception: JsonSyntaxException) {
                    // A mismatched array falls through to the CMoneyError branch.
                    null
                }
            } else {
                null
            } ?: run {
                // The body is read as the error model when it is not a usable ranking array.
                val objectType = object : TypeToken<CMoneyError>() {}
                val error = gson.fromJson<CMoneyError>(html, objectType.type)
                // Same fallback as history: no detail gives DEFAULT_ERROR_CODE with an empty
                // message, and the exception surfaces as a failed Result.
                throw ServerException(error.detail?.code ?: ISuccess.DEFAULT_ERROR_CODE, error.detail?.message ?: "")
            }
        }
    }

    /**
     * Fetches portal signals for the current member, through the shared check chain of
     * single-object endpoints.
     */
    override suspend fun getSignals(): Result<CmPortalSignal> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            val body = GetSignalRequestBody(appId, memberGuid)
            val response = service.getSignals(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<CmPortalSignalWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the parameterless overload, dropping apiParam.
     */
    override suspend fun getSignals(apiParam: MemberApiParam): Result<CmPortalSignal> {
        return getSignals();
    }

    /**
     * Fetches the portal target for the current member; same flow as getSignals with a different
     * body and wrapper type.
     */
    override suspend fun getTarget(): Result<CmPortalTarget> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            val body = GetTargetRequestBody(appId, memberGuid)
            val response = service.getTarget(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<CmPortalTargetWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the parameterless overload, dropping apiParam.
     */
    override suspend fun getTarget(apiParam: MemberApiParam): Result<CmPortalTarget> {
        return getTarget()
    }

    /**
     * Submits the current member's forecastValue to activity commKey; the outcome is a
     * JoinActivity in the Result, or a failure if any check in the chain throws.
     */
    override suspend fun joinActivity(commKey: String, forecastValue: ForecastValue): Result<JoinActivity> = withContext(dispatcher.io()) {
        runCatching {
            val accessToken = createAuthorizationBearer(setting.accessToken)
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // Positional order appId, commKey, forecastValue, memberGuid must match the request
            // body constructor.
            val body = JoinActivityRequestBody(appId, commKey, forecastValue, memberGuid)
            val response = service.joinActivity(accessToken, body)
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError<JoinActivityWithError>()
                .toRealResponse()
        }
    }

    /**
     * Forwards to the overload without apiParam; the member who joins is always the one in
     * Setting.
     */
    override suspend fun joinActivity(apiParam: MemberApiParam, commKey: String, forecastValue: ForecastValue): Result<JoinActivity> {
        return joinActivity(commKey, forecastValue)
    }
}
