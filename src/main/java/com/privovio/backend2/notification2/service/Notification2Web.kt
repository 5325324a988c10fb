/*
 * Declares the suspend calls for the member's push switches (main, branch, club), price alerts
 * (monitors), option and spot-goods alert conditions and notification history, each answering a
 * Kotlin Result that callers must unwrap rather than catch. Each current method has a deprecated
 * twin below. All twins but one take an extra MemberApiParam; getNotifyHistory takes an appId
 * instead. Some twins keep the same name and others use an older one. Identifiers read from the
 * get calls match the ones the update calls take: pushSettingId from getBranchFcm, conditionId
 * from getMonitorList, and id from the MrOption lists.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.PushSetting
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody

/**
 * Notification switches (main, branch, club), price alerts (monitors) and notification history.
 */
interface Notification2Web {
    /**
     * conditionId is the id of an alert as getMonitorList reports it in
     * GetMonitorResponseBody.conditionId; success carries no value.
     */
    suspend fun deleteMonitor(conditionId: Long): Result<Unit>

    /**
     * One entry per branch push switch; every field of an entry may be null, so callers need
     * defaults.
     */
    suspend fun getBranchFcm(): Result<List<BranchSettingRequestBody>>

    /**
     * Settings of the club [clubId], answered as a list even though one club is asked for.
     */
    suspend fun getClubFcm(clubId: Long): Result<List<ClubFcmSettingResponseBody>>

    /** The history, each customParameter read as [parameterClass]. */
    suspend fun <T> getHistoryNotifyAll(parameterClass: Class<T>): Result<List<GetNotifyAllResponseBody>>

    /**
     * The single main switch; isNeedPush may be null in the answer.
     */
    suspend fun getMainFcm(): Result<GetMainFCMResponseBody>

    /**
     * Alerts that were reached, each with its conditionId, commonKey and time.
     */
    suspend fun getMonitorHistoryList(): Result<List<GetMonitorHistoryResponseBody>>

    /**
     * Current alerts; the conditionId found here is what deleteMonitor, updateMonitor and
     * updateMonitorPushNotification take.
     */
    suspend fun getMonitorList(): Result<List<GetMonitorResponseBody>>

    /**
     * Both this and getMrOptionSpotGoodsList answer GetMrOptionListResponseBody, whose id and
     * isNeedToPush match the Condition that updateMrOptionList takes.
     */
    suspend fun getMrOptionOptionList(): Result<List<GetMrOptionListResponseBody>>

    suspend fun getMrOptionSpotGoodsList(): Result<List<GetMrOptionListResponseBody>>

    /**
     * Parameters match InsertMonitorRequestBody's commonKey, strategyId and
     * conditionModel.selnoVan; no id comes back for the new alert, so learning its conditionId
     * needs another getMonitorList.
     */
    suspend fun insertMonitor(commonKey: String, strategyId: Int, selnoVan: Double): Result<Unit>

    /**
     * Sets one branch switch, named by a pushSettingId as read from getBranchFcm.
     */
    suspend fun updateBranchFcm(pushSettingId: Int, isNeedPush: Boolean): Result<Unit>

    /**
     * Changes several branch switches in one call, each PushSetting pairing a pushSettingId with
     * its new state.
     */
    suspend fun updateBranchFcmMultipleSettings(pushSettings: List<PushSetting>): Result<Unit>

    /**
     * pushSettingType is an Int of the kind ClubFcmSettingResponseBody reports for the club.
     */
    suspend fun updateClubFcm(pushSettingType: Int, clubId: Long): Result<Unit>

    suspend fun updateMainFcm(isNeedPush: Boolean): Result<Unit>

    /**
     * Changes strategy and selnoVan of an existing alert; commonKey is not among its parameters.
     */
    suspend fun updateMonitor(conditionId: Long, strategyId: Int, selnoVan: Double): Result<Unit>

    /**
     * Turns pushing of one alert on or off without passing its strategy or price.
     */
    suspend fun updateMonitorPushNotification(conditionId: Long, isNeedPush: Boolean): Result<Unit>

    suspend fun updateMrOptionList(conditions: List<UpdateMrOptionConditionRequestBody.Condition>): Result<Unit>

    /**
     * Older form of insertMonitor that also takes apiParam.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun addNewMonitorCondition(commonKey: String, strategyId: Int, selnoVan: Double, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun deleteMonitorCondition(conditionId: Long, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun getBranchFcm(apiParam: MemberApiParam): Result<List<BranchSettingRequestBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun getClubFcm(clubId: Long, apiParam: MemberApiParam): Result<List<ClubFcmSettingResponseBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun getMainFcm(apiParam: MemberApiParam): Result<GetMainFCMResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun getMonitorArriveNotifyHistoryList(apiParam: MemberApiParam): Result<List<GetMonitorHistoryResponseBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun getMonitorConditionList(apiParam: MemberApiParam): Result<List<GetMonitorResponseBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun getMrOptionOptionConditionList(apiParam: MemberApiParam): Result<List<GetMrOptionListResponseBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun getMrOptionSpotGoodsConditionList(apiParam: MemberApiParam): Result<List<GetMrOptionListResponseBody>>

    /**
     * Unlike the other deprecated calls, it takes an appId instead of a MemberApiParam.
     */
    @Deprecated("Use getHistoryNotifyAll")
    suspend fun <T> getNotifyHistory(appId: Int, parameterClass: Class<T>): Result<List<GetNotifyAllResponseBody>>

    @Deprecated("ApiParam no longer required")
    suspend fun updateBranchFcm(pushSettingId: Int, isNeedPush: Boolean, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun updateBranchFcmMultipleSettings(pushSettings: List<PushSetting>, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun updateClubFcm(pushSettingType: Int, clubId: Long, apiParam: MemberApiParam): Result<Unit>

    /**
     * Older form of updateMonitor.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun updateCondition(conditionId: Long, strategyId: Int, selnoVan: Double, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun updateMainFcm(isNeedPush: Boolean, apiParam: MemberApiParam): Result<Unit>

    /**
     * Older form of updateMonitorPushNotification.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun updateMonitorIsNeedToPush(conditionId: Long, isNeedPush: Boolean, apiParam: MemberApiParam): Result<Unit>

    @Deprecated("ApiParam no longer required")
    suspend fun updateMrOptionConditionList(conditions: List<UpdateMrOptionConditionRequestBody.Condition>, apiParam: MemberApiParam): Result<Unit>
}
