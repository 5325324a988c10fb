/*
 * Declares the media HTTP endpoints as suspend Retrofit calls, each taking the Authorization
 * header from the caller. List calls page with skipCount and fetchCount and filter by appId. The
 * media and live-stream lists also take chargeType, and the media list takes tags as one string.
 * Single-media calls put the id in the path.
 */
package com.privovio.backend2.media.service

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaService {

    @GET("media/api/Media")
    suspend fun getMediaList(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("chargeType") chargeType: Int,
        @Query("tags") tags: String
    ): Response<List<VideoInfo>>

    @GET("media/api/Media/{mediaId}")
    suspend fun getMediaInfo(
        @Header("Authorization") authorization: String,
        @Path("mediaId") mediaId: Long
    ): Response<VideoInfo>

    /**
     * The Url and PurchaseUrl calls return the raw ResponseBody, so the caller must read and close
     * the body itself.
     */
    @GET("media/api/Media/{mediaId}/Url")
    suspend fun getMediaUrl(
        @Header("Authorization") authorization: String,
        @Path("mediaId") mediaId: Long
    ): Response<ResponseBody>

    @GET("media/api/Media/{mediaId}/PurchaseUrl")
    suspend fun getMediaPurchaseUrl(
        @Header("Authorization") authorization: String,
        @Path("mediaId") mediaId: Long
    ): Response<ResponseBody>

    /**
     * appId is nullable only here; Retrofit omits a null query parameter, so a null appId sends no
     * appId at all.
     */
    @GET("media/api/Member/PaidMedia")
    suspend fun getPaidMediaListOfMember(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int?,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int
    ): Response<List<BoughtMediaListInfo>>

    @GET("media/api/LiveStream")
    suspend fun getLiveStreamList(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("chargeType") chargeType: Int
    ): Response<List<LiveStreamInfo>>
}
