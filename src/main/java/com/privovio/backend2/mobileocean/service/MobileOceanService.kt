/*
 * Declares the Retrofit endpoints for posting, replying, liking and popular stocks. Each method
 * takes the finished Authorization header value first and returns the raw Response, so callers
 * check the status themselves. The two multipart calls send each map entry as a named text part
 * and add each prepared MultipartBody.Part as it is. @JvmSuppressWildcards keeps the map's value
 * type plain RequestBody in the Java signature, because Retrofit rejects wildcard parameter types.
 */
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStockCollection
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponseWithError
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Mobile ocean service: posting, replying and liking, as multipart forms.
 */
interface MobileOceanService {

    @Multipart
    @POST("mobileocean/api/Article")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<MultipartBody.Part>
    ): Response<CreateArticleResponse>

    /**
     * The articleId value fills the {articleId} path segment before the form parts are sent.
     */
    @Multipart
    @POST("mobileocean/api/Article/{articleId}/Reply")
    suspend fun replyArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<MultipartBody.Part>
    ): Response<ReplyArticleResponse>

    /**
     * Sends no body; only the path identifies what is liked.
     */
    @POST("mobileocean/api/Article/{articleId}/Like")
    suspend fun likeArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long
    ): Response<LikeArticleResponseWithError>

    /**
     * count and marketType go out as query values.
     */
    @GET("mobileocean/api/PopularStocks")
    suspend fun getPopularStocks(
        @Header("Authorization") authorization: String,
        @Query("count") count: Int,
        @Query("marketType") marketType: Int
    ): Response<PopularStockCollection>
}
