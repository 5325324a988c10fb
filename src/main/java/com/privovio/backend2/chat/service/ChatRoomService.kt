/*
 * Declares the Retrofit calls for chat rooms. There are two history GETs that differ only in path,
 * and each takes the room id in the path, a bearer header and free-form query parameters. A
 * multipart POST uploads an image. The history calls answer a list with nullable entries, which
 * ChatRoomWebImpl drops after converting each one with asReal.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * uploadImage sends no Authorization header, unlike the two history calls.
 */
interface ChatRoomService {

    /** Messages of the period, oldest first. */
    @GET("chat/api/v1/Room/{roomId}/History/Oldest")
    suspend fun getHistoryMessageOldest(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Long,
        @QueryMap options: Map<String, String>
    ): Response<List<RawMessage?>>

    /** Messages of the period, newest first. */
    @GET("chat/api/v1/Room/{roomId}/History/Latest")
    suspend fun getHistoryMessageLatest(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Long,
        @QueryMap options: Map<String, String>
    ): Response<List<RawMessage?>>

    /** Answers the uploaded image's url. */
    @Multipart
    @POST("chat/api/v1/Image")
    suspend fun uploadImage(@Part formFile: MultipartBody.Part): Response<ResponseBody>
}
