/*
 * Declares the Retrofit endpoints for notification2 settings, monitors and history. Each takes the
 * Authorization header value first. Reads use GET and mostly identify the member and app with guid
 * and appId query values. Writes use PUT or POST with a JSON body and return Response<Unit>, so
 * callers learn only the status. Some paths differ by HTTP method alone.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.notification2.service.api.deletemonitor.DeleteMonitorRequestBody
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.insertmonitor.InsertMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updateMonitor.UpdateMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcm.UpdateBranchFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.UpdateBranchFcmListRequestBody
import com.privovio.backend2.notification2.service.api.updateclubfcm.UpdateClubFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemainfcm.UpdateMainFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemonitorpushnotification.UpdateMonitorPushNotificationRequestBody
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface Notification2Service {
    /**
     * Deletion is a POST with a body to the delete path, not an HTTP DELETE.
     */
    @POST("notification2/monitor/delete")
    suspend fun deleteMonitor(
        @Header("Authorization") authorization: String,
        @Body body: DeleteMonitorRequestBody
    ): Response<Unit>

    /**
     * Each element of the reply list is read into BranchSettingRequestBody.
     */
    @GET("notification2/branchfcm")
    suspend fun getBranchFcm(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<List<BranchSettingRequestBody>>

    /**
     * Adds clubId; the Kotlin parameter memberGuid is sent under the query name guid.
     */
    @GET("notification2/clubfcm")
    suspend fun getClubFcm(
        @Header("Authorization") authorization: String,
        @Query("clubId") clubId: Long,
        @Query("guid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<ClubFcmSettingResponseBody>>

    /**
     * Takes only appId besides the header, with no guid query.
     */
    @GET("notification2/history")
    suspend fun getHistoryNotifyAll(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int
    ): Response<List<GetNotifyAllResponseBody>>

    /**
     * Returns a single object rather than a list.
     */
    @GET("notification2/mainfcm")
    suspend fun getMainFcm(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<GetMainFCMResponseBody>

    /**
     * Same guid and appId queries as the monitor list, on the history path.
     */
    @GET("notification2/monitor/history")
    suspend fun getMonitorHistoryList(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMonitorHistoryResponseBody>>

    /**
     * Shares its path with insertMonitor and updateMonitor; GET, POST and PUT select reading,
     * adding and changing.
     */
    @GET("notification2/monitor")
    suspend fun getMonitorList(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMonitorResponseBody>>

    /**
     * This call and the next one both read GetMrOptionListResponseBody lists and differ only in
     * the last path segment.
     */
    @GET("notification2/mroption/option")
    suspend fun getMrOptionOptionConditionList(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMrOptionListResponseBody>>

    @GET("notification2/mroption/spotgoods")
    suspend fun getMrOptionSpotGoodsConditionList(
        @Header("Authorization") authorization: String,
        @Query("guid") guid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMrOptionListResponseBody>>

    /**
     * POST on the monitor path adds a monitor, while PUT on the same path changes one.
     */
    @POST("notification2/monitor")
    suspend fun insertMonitor(
        @Header("Authorization") authorization: String,
        @Body body: InsertMonitorRequestBody
    ): Response<Unit>

    /**
     * Changes one branch setting; the next call sends several at once on the multiple path.
     */
    @PUT("notification2/branchfcm")
    suspend fun updateBranchFcm(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateBranchFcmRequestBody
    ): Response<Unit>

    @PUT("notification2/branchfcm/multiple")
    suspend fun updateBranchFcmMultipleSettings(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateBranchFcmListRequestBody
    ): Response<Unit>

    /**
     * Club settings are written with a PUT body, while reading them needs clubId as a query value.
     */
    @PUT("notification2/clubfcm")
    suspend fun updateClubFcm(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateClubFcmRequestBody
    ): Response<Unit>

    /**
     * Writes the setting that getMainFcm reads, as a PUT body.
     */
    @PUT("notification2/mainfcm")
    suspend fun updateMainFcm(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMainFcmRequestBody
    ): Response<Unit>

    @PUT("notification2/monitor")
    suspend fun updateMonitor(
        @Header("Authorization") authorization: String,
        @Body body: UpdateMonitorRequestBody
    ): Response<Unit>

    /**
     * Changes push behaviour on its own push path, apart from the monitor update.
     */
    @PUT("notification2/monitor/push")
    suspend fun updateMonitorPushNotification(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMonitorPushNotificationRequestBody
    ): Response<Unit>

    /**
     * One PUT for both condition kinds read separately by the two mroption GETs above.
     */
    @PUT("notification2/mroption")
    suspend fun updateMrOptionConditionList(
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMrOptionConditionRequestBody
    ): Response<Unit>
}
