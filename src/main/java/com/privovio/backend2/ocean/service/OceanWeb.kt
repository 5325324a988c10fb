/*
 * Declares the ocean forum calls in domain types: id lists as List<Long>, need-info as
 * ArticleNeedInfo or ChannelNeedInfo, and relation as the Relation enum. No method takes a token.
 * OceanWebImpl turns these into the string and header forms OceanService expects and wraps each
 * answer in a Result.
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
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Relation
import com.privovio.backend2.ocean.service.api.variable.SuccessResult

/**
 * Club forum (ocean) calls. Every call answers a Result; server errors come as ServerException.
 */
interface OceanWeb {

    /** The creator and managers of the club channel. */
    suspend fun getManagerList(channelId: Long, channelNeedInfo: ChannelNeedInfo<ChannelInfoOption.Member>): Result<GetManagerList>

    /**
     * Up to [fetchCount] articles of [channelIds], newest first, older than [baseArticleId]
     * (0 = from the newest); with [isFetchPrev], the ones newer than it instead.
     */
    suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isFetchPrev: Boolean,
        channelIds: List<Long>,
        articleNeedInfo: ArticleNeedInfo
    ): Result<GetChannelLatestArticleResponse>

    /** The article with its replies. */
    suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<GetSingleArticleResponseBody>

    /** Up to [pageSize] replies older than [upperBoundArticleId] (0 = the latest), oldest first. */
    suspend fun getComments(articleId: Long, upperBoundArticleId: Long, pageSize: Int): Result<GetCommentsResponse>

    /** The latest [fetch] replies of each article. */
    suspend fun getRelevantComments(articleIds: List<Long>, fetch: Long): Result<GetRelevantCommentsResponse>

    /**
     * The Result succeeds with a SuccessResult body; whether the server reports success is read
     * from that body.
     */
    suspend fun deleteArticle(articleId: Long): Result<SuccessResult>

    /**
     * Reports the article with a free-text reason.
     */
    suspend fun impeachArticle(articleId: Long, reason: String): Result<SuccessResult>

    /**
     * isCollect is passed as is; the current state is not read first.
     */
    suspend fun changeCollectArticleState(articleId: Long, isCollect: Boolean): Result<SuccessResult>

    suspend fun getAllAnnouncements(channelId: Long): Result<AnnouncementListResponse>

    /**
     * The same channelId and articleId serve both creating and updating; isPinned is sent with
     * them.
     */
    suspend fun createOrUpdateAnnouncement(channelId: Long, articleId: Long, isPinned: Boolean): Result<IsCreateOrUpdateSuccessResponse>

    /**
     * channelIds holds one channel id; OceanWebImpl sends positionId as articleId and isTop as
     * isPinned.
     */
    suspend fun removeAnnouncements(channelIds: Long, positionId: Long, isTop: Boolean): Result<IsRemoveAnnouncementSuccessResponse>

    /**
     * Relation is sent by its enum constant name.
     */
    suspend fun isJoinedClub(channelId: Long, relation: Relation): Result<HasJoinedClubComplete>

    suspend fun putOnBlackList(channelId: Long): Result<SuccessResult>

    /**
     * The black list of the member whose token is current in Setting.
     */
    suspend fun getBlackList(): Result<GetBlackListResponse>

    /**
     * Takes a list; an empty one still sends an empty channelIds query.
     */
    suspend fun getSimpleChannelInfo(channelIds: List<Long>): Result<GetSimpleChannelInfoResponse>

    /**
     * As with getSimpleChannelInfo, an empty list is sent as an empty channelIds value.
     */
    suspend fun hadPhoneAuthentication(channelIds: List<Long>): Result<HadPhoneAuthenticationResponse>
}
