/*
 * Retrofit declaration of the ocean forum endpoints. Each suspend method maps to one HTTP call
 * whose relative path Retrofit resolves against the base URL, with the bearer token passed per
 * call in the Authorization header. Returning Response<T> rather than T means non-2xx answers come
 * back as values instead of exceptions, leaving status and body checks to the caller; OceanWebImpl
 * does this through checkResponseBody. Path segments in braces are filled from @Path arguments,
 * and list arguments arrive here as comma-joined strings.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.blacklist.GetBlackListResponse
import com.privovio.backend2.ocean.service.api.checkHasJoinedClub.HasJoinedClubComplete
import com.privovio.backend2.ocean.service.api.club.AnnouncementListResponse
import com.privovio.backend2.ocean.service.api.club.IsCreateOrUpdateSuccessResponse
import com.privovio.backend2.ocean.service.api.club.IsRemoveAnnouncementSuccessResponse
import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getcomments.GetCommentsResponse
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.backend2.ocean.service.api.getrelevantcomments.GetRelevantCommentsResponse
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.GetSimpleChannelInfoResponse
import com.privovio.backend2.ocean.service.api.getsinglearticle.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.hadphoneauthentication.HadPhoneAuthenticationResponse
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Ocean (club forum) service. Lists of ids and need-info names are sent comma-joined.
 */
interface OceanService {

    /**
     * needInfo is a comma-joined list of ChannelInfoOption.Member names built by OceanWebImpl.
     */
    @GET("ocean/api/Channel/{channelId}/Managers")
    suspend fun getManagerList(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("needInfo") needInfo: String
    ): Response<GetManagerList>

    /**
     * channelIds and needInfo are comma-joined; baseArticleId, fetchCount and isFetchPrev page
     * through the articles as OceanWeb describes.
     */
    @GET("ocean/api/Channel/LatestArticles")
    suspend fun getChannelLatestArticle(
        @Header("Authorization") authorization: String,
        @Query("baseArticleId") baseArticleId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("isFetchPrev") isFetchPrev: Boolean,
        @Query("channelIds") channelIds: String,
        @Query("needInfo") needInfo: String
    ): Response<GetChannelLatestArticleResponse>

    @GET("ocean/api/Article/{articleId}")
    suspend fun getSingleArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Query("needInfo") needInfo: String
    ): Response<GetSingleArticleResponseBody>

    /**
     * Pages replies by upperBoundArticleId, an article id rather than a page number.
     */
    @GET("ocean/api/Article/{articleId}/Comments")
    suspend fun getComments(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Query("upperBoundArticleId") upperBoundArticleId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<GetCommentsResponse>

    /**
     * articleIds comes comma-joined, e.g. "5,9", and fetch is a Long count.
     */
    @GET("ocean/api/Article/RelevantComments")
    suspend fun getRelevantComments(
        @Header("Authorization") authorization: String,
        @Query("articleIds") articleIds: String,
        @Query("fetch") fetch: Long
    ): Response<GetRelevantCommentsResponse>

    /**
     * Same path as getSingleArticle; only the DELETE method tells the two apart.
     */
    @DELETE("ocean/api/Article/{articleId}")
    suspend fun deleteArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long
    ): Response<SuccessResult>

    /**
     * reason travels as a query parameter, so Retrofit URL-encodes it into the URL rather than
     * sending a body.
     */
    @POST("ocean/api/Article/{articleId}/Impeach")
    suspend fun impeachArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Query("reason") reason: String
    ): Response<SuccessResult>

    /**
     * The new state is passed as isCollect rather than through separate endpoints.
     */
    @POST("ocean/api/Article/{articleId}/Collect")
    suspend fun changeCollectArticleState(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Query("isCollect") isCollect: Boolean
    ): Response<SuccessResult>

    /**
     * GET, POST and DELETE share this path; only the HTTP method chooses between listing, creating
     * or updating, and removing.
     */
    @GET("ocean/api/Club/{channelId}/Announcements")
    suspend fun getAllAnnouncements(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long
    ): Response<AnnouncementListResponse>

    @POST("ocean/api/Club/{channelId}/Announcements")
    suspend fun createOrUpdateAnnouncement(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("articleId") articleId: Long,
        @Query("isPinned") isPinned: Boolean
    ): Response<IsCreateOrUpdateSuccessResponse>

    /**
     * A DELETE with no body that carries articleId and isPinned as query parameters, the same pair
     * the POST takes.
     */
    @DELETE("ocean/api/Club/{channelId}/Announcements")
    suspend fun removeAnnouncements(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("articleId") articleId: Long,
        @Query("isPinned") isPinned: Boolean
    ): Response<IsRemoveAnnouncementSuccessResponse>

    /**
     * relation is a plain string, set by OceanWebImpl from Relation.name.
     */
    @GET("ocean/api/Club/{channelId}/IsJoined")
    suspend fun isJoinedClub(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("relation") relation: String
    ): Response<HasJoinedClubComplete>

    /**
     * No body or query: the channel in the path is the whole request.
     */
    @POST("ocean/api/BlackList/{channelId}")
    suspend fun putOnBlackList(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long
    ): Response<SuccessResult>

    /**
     * Only the Authorization token says whose black list is read.
     */
    @GET("ocean/api/BlackList")
    suspend fun getBlackList(
        @Header("Authorization") authorization: String
    ): Response<GetBlackListResponse>

    /**
     * channelIds comes already comma-joined.
     */
    @GET("ocean/api/Channel/SimpleInfo")
    suspend fun getSimpleChannelInfo(
        @Header("Authorization") authorization: String,
        @Query("channelIds") channelIds: String
    ): Response<GetSimpleChannelInfoResponse>

    /**
     * channelIds comes already comma-joined, as in getSimpleChannelInfo.
     */
    @GET("ocean/api/Channel/PhoneAuthentication")
    suspend fun hadPhoneAuthentication(
        @Header("Authorization") authorization: String,
        @Query("channelIds") channelIds: String
    ): Response<HadPhoneAuthenticationResponse>
}
