/*
 * Implements Notification2Web by turning each call into one request on Notification2Service. The
 * requests cover monitor conditions, their arrival history, MR option lists and push settings at
 * main, branch and club level. Each overload that takes a MemberApiParam only delegates to its
 * shorter twin. That twin switches to dispatcher.io(), builds the bearer header, takes the member
 * guid and appId from the shared setting, and calls the service. The response then passes through
 * checkResponseBody or handleNoContent with the shared gson. runCatching turns any exception from
 * those steps into a failed Result instead of throwing it to the caller.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification2.service.api.deletemonitor.DeleteMonitorRequestBody
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.formatCustomParameter
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.insertmonitor.InsertMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updateMonitor.UpdateMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcm.UpdateBranchFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.PushSetting
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.UpdateBranchFcmListRequestBody
import com.privovio.backend2.notification2.service.api.updateclubfcm.UpdateClubFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemainfcm.UpdateMainFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemonitorpushnotification.UpdateMonitorPushNotificationRequestBody
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * setting is read inside every call rather than copied at construction, so a new access token,
 * identity token or appId is used from the next request on. gson is only handed to the response
 * helpers and to formatCustomParameter. dispatcher decides the context that every request runs on.
 */
class Notification2WebImpl(
    val gson: Gson,
    val service: Notification2Service,
    val setting: Setting,
    val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : Notification2Web {

    /**
     * apiParam is accepted to satisfy the interface but is not forwarded. insertMonitor fills guid
     * and appId from setting, so two calls that differ only in apiParam send the same request.
     */
    override suspend fun addNewMonitorCondition(
        commonKey: String,
        strategyId: Int,
        selnoVan: Double,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return insertMonitor(commonKey, strategyId, selnoVan)
    }

    override suspend fun deleteMonitor(conditionId: Long): Result<Unit> {
        // The whole request runs inside withContext on the IO dispatcher, including reading the
        // token, guid and appId from setting, so the suspending caller does not block its own
        // context while it waits.
        return withContext(dispatcher.io()) {
            // runCatching wraps the service call and the response helper, so an exception from
            // either comes back as Result.failure; callers must check the Result rather than use
            // try/catch.
            kotlin.runCatching {
                // The condition is picked by its numeric id alone, while guid and appId come from
                // setting, so the delete is always made as the member currently held in setting.
                service.deleteMonitor(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = DeleteMonitorRequestBody(
                        id = conditionId,
                        guid = setting.identityToken.memberGuid,
                        appId = setting.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Delegates to deleteMonitor; apiParam is dropped.
     */
    override suspend fun deleteMonitorCondition(conditionId: Long, apiParam: MemberApiParam): Result<Unit> {
        return deleteMonitor(conditionId)
    }

    /**
     * Here guid and appId travel as separate service arguments rather than inside a body object,
     * and checkResponseBody produces the returned list.
     */
    override suspend fun getBranchFcm(): Result<List<BranchSettingRequestBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getBranchFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Delegates to the parameterless getBranchFcm; apiParam has no effect on the request.
     */
    override suspend fun getBranchFcm(apiParam: MemberApiParam): Result<List<BranchSettingRequestBody>> {
        return getBranchFcm()
    }

    /**
     * Delegates to getClubFcm(clubId), so only clubId changes what is requested.
     */
    override suspend fun getClubFcm(
        clubId: Long,
        apiParam: MemberApiParam
    ): Result<List<ClubFcmSettingResponseBody>> {
        return getClubFcm(clubId)
    }

    /**
     * The club comes from the clubId argument, but the member is still taken from
     * setting.identityToken and sent as memberGuid, so the same clubId can be requested for
     * whichever member setting holds.
     */
    override suspend fun getClubFcm(clubId: Long): Result<List<ClubFcmSettingResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getClubFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    clubId = clubId,
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * The result is decoded in two steps: checkResponseBody first yields the list, then
     * formatCustomParameter is applied to that list with gson and parameterClass. Unlike most
     * reads in this class, no member guid is sent, only appId. An exception in either step becomes
     * Result.failure.
     */
    override suspend fun <T> getHistoryNotifyAll(parameterClass: Class<T>): Result<List<GetNotifyAllResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getHistoryNotifyAll(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId
                ).checkResponseBody(gson = gson)
                    .formatCustomParameter(gson = gson, parameterClass = parameterClass)
            }
        }
    }

    /**
     * Delegates to getMainFcm(); apiParam is not used.
     */
    override suspend fun getMainFcm(apiParam: MemberApiParam): Result<GetMainFCMResponseBody> {
        return getMainFcm()
    }

    /**
     * Returns a single GetMainFCMResponseBody rather than a list; the request carries the member
     * guid and appId from setting.
     */
    override suspend fun getMainFcm(): Result<GetMainFCMResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMainFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * The arrive-notify history is served by getMonitorHistoryList, and apiParam is not passed on.
     */
    override suspend fun getMonitorArriveNotifyHistoryList(apiParam: MemberApiParam): Result<List<GetMonitorHistoryResponseBody>> {
        return getMonitorHistoryList()
    }

    /**
     * Delegates to getMonitorList; apiParam is not passed on.
     */
    override suspend fun getMonitorConditionList(apiParam: MemberApiParam): Result<List<GetMonitorResponseBody>> {
        return getMonitorList()
    }

    /**
     * Same request shape as getMonitorList, with the bearer header, guid and appId; only the
     * service method and the decoded element type differ.
     */
    override suspend fun getMonitorHistoryList(): Result<List<GetMonitorHistoryResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMonitorHistoryList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    override suspend fun getMonitorList(): Result<List<GetMonitorResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMonitorList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Delegates to getMrOptionOptionList; apiParam is dropped.
     */
    override suspend fun getMrOptionOptionConditionList(apiParam: MemberApiParam): Result<List<GetMrOptionListResponseBody>> {
        return getMrOptionOptionList()
    }

    /**
     * getMrOptionOptionList and getMrOptionSpotGoodsList build identical requests and differ only
     * in the service method they call, so a change to the shared parameters belongs in both.
     */
    override suspend fun getMrOptionOptionList(): Result<List<GetMrOptionListResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMrOptionOptionConditionList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Delegates to getMrOptionSpotGoodsList; apiParam is dropped.
     */
    override suspend fun getMrOptionSpotGoodsConditionList(apiParam: MemberApiParam): Result<List<GetMrOptionListResponseBody>> {
        return getMrOptionSpotGoodsList()
    }

    override suspend fun getMrOptionSpotGoodsList(): Result<List<GetMrOptionListResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getMrOptionSpotGoodsConditionList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    guid = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * The appId argument is ignored, because getHistoryNotifyAll always sends setting.appId.
     * Passing a different appId here does not change the request.
     */
    override suspend fun <T> getNotifyHistory(
        appId: Int,
        parameterClass: Class<T>
    ): Result<List<GetNotifyAllResponseBody>> {
        return getHistoryNotifyAll(parameterClass)
    }

    /**
     * selnoVan is wrapped in a Condition object, not sent as a flat field. The member guid and
     * appId are attached from setting, not from arguments.
     */
    override suspend fun insertMonitor(
        commonKey: String,
        strategyId: Int,
        selnoVan: Double
    ): Result<Unit> {
        // Example: insertMonitor("K", 3, 1.5) sends commonKey K, strategyId 3 and a Condition
        // holding 1.5, together with the guid and appId found in setting at that moment.
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.insertMonitor(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = InsertMonitorRequestBody(
                        commonKey = commonKey,
                        strategyId = strategyId,
                        conditionModel = InsertMonitorRequestBody.Condition(selnoVan),
                        guid = setting.identityToken.memberGuid,
                        appId = setting.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Unlike the monitor writes, this update passes its response through checkResponseBody rather
     * than handleNoContent, and its Result<Unit> comes from that helper. Swapping the helper
     * changes how the response is read.
     */
    override suspend fun updateBranchFcm(
        pushSettingId: Int,
        isNeedPush: Boolean
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateBranchFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateBranchFcmRequestBody(
                        isNeedToPush = isNeedPush,
                        pushSettingId = pushSettingId,
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Delegates to the two-argument updateBranchFcm; apiParam is not forwarded.
     */
    override suspend fun updateBranchFcm(
        pushSettingId: Int,
        isNeedPush: Boolean,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateBranchFcm(pushSettingId, isNeedPush)
    }

    /**
     * Delegates to the single-argument updateBranchFcmMultipleSettings; apiParam is dropped.
     */
    override suspend fun updateBranchFcmMultipleSettings(
        pushSettings: List<PushSetting>,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateBranchFcmMultipleSettings(pushSettings)
    }

    /**
     * The list is sent as given in one request body, with no filtering or de-duplication here. An
     * empty list still produces a request whose pushSetting is empty.
     */
    override suspend fun updateBranchFcmMultipleSettings(pushSettings: List<PushSetting>): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateBranchFcmMultipleSettings(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateBranchFcmListRequestBody(
                        pushSetting = pushSettings,
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Delegates to updateClubFcm(pushSettingType, clubId); apiParam is not forwarded.
     */
    override suspend fun updateClubFcm(
        pushSettingType: Int,
        clubId: Long,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateClubFcm(pushSettingType, clubId)
    }

    /**
     * pushSettingType is passed through as a raw Int with no range check in this method, and
     * clubId selects the club; the response is read with checkResponseBody.
     */
    override suspend fun updateClubFcm(pushSettingType: Int, clubId: Long): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateClubFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateClubFcmRequestBody(
                        pushSettingType = pushSettingType,
                        clubId = clubId,
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Maps updateCondition onto updateMonitor, where conditionId becomes the body's id; apiParam
     * is dropped.
     */
    override suspend fun updateCondition(
        conditionId: Long,
        strategyId: Int,
        selnoVan: Double,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateMonitor(conditionId, strategyId, selnoVan)
    }

    /**
     * Delegates to updateMainFcm(isNeedPush); apiParam is not forwarded.
     */
    override suspend fun updateMainFcm(
        isNeedPush: Boolean,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateMainFcm(isNeedPush)
    }

    /**
     * Builds the same body as updateBranchFcm without a pushSettingId: one isNeedToPush flag plus
     * appId and guid from setting.
     */
    override suspend fun updateMainFcm(isNeedPush: Boolean): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateMainFcm(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateMainFcmRequestBody(
                        isNeedToPush = isNeedPush,
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Mirrors insertMonitor but sends the existing condition's id instead of a commonKey. Example:
     * updateMonitor(42, 3, 1.5) sends id 42, strategyId 3 and a Condition holding 1.5, and the
     * response goes through handleNoContent.
     */
    override suspend fun updateMonitor(
        conditionId: Long,
        strategyId: Int,
        selnoVan: Double
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateMonitor(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    body = UpdateMonitorRequestBody(
                        id = conditionId,
                        strategyId = strategyId,
                        conditionModel = UpdateMonitorRequestBody.Condition(selnoVan),
                        guid = setting.identityToken.memberGuid,
                        appId = setting.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Forwards to updateMonitorPushNotification with the same id and flag; apiParam is not used.
     */
    override suspend fun updateMonitorIsNeedToPush(
        conditionId: Long,
        isNeedPush: Boolean,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateMonitorPushNotification(conditionId, isNeedPush)
    }

    /**
     * Changes only the push flag of one condition: the body holds the id, isNeedToPush, guid and
     * appId, and no strategyId or selnoVan.
     */
    override suspend fun updateMonitorPushNotification(
        conditionId: Long,
        isNeedPush: Boolean
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateMonitorPushNotification(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateMonitorPushNotificationRequestBody(
                        id = conditionId,
                        isNeedToPush = isNeedPush,
                        guid = setting.identityToken.memberGuid,
                        appId = setting.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Delegates to updateMrOptionList; apiParam is dropped.
     */
    override suspend fun updateMrOptionConditionList(
        conditions: List<UpdateMrOptionConditionRequestBody.Condition>,
        apiParam: MemberApiParam
    ): Result<Unit> {
        return updateMrOptionList(conditions)
    }

    /**
     * Unlike the other writes in this class, the body carries only the conditions and appId, with
     * no member guid. In this code the member identity reaches the service only through the
     * authorization header, and the conditions list is sent unchanged, even when it is empty.
     */
    override suspend fun updateMrOptionList(conditions: List<UpdateMrOptionConditionRequestBody.Condition>): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.updateMrOptionConditionList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = UpdateMrOptionConditionRequestBody(
                        data = conditions,
                        appId = setting.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }
}
