package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A null amount or time is left out of the query by Retrofit; the raw body is returned unparsed.
 */
interface VideoChannelService {

    /**
     * 取得youtube 影片
     * @param id YouTube Channel ID
     * @param amount 回傳幾則影片
     * @param time 根據時間回傳，可以不傳
     */
    @RecordApi
    @GET("api/v1/VideoChannel/{id}/videos")
    suspend fun getYoutubeVideos(
        @Path("id") id: String,
        @Query("amount") amount: Int?,
        @Query("time") time: Long?
    ): Response<ResponseBody>
}
