package com.privovio.community.source.remote.service.ocean

import com.privovio.backend2.ocean.service.api.checkHasJoinedClub.HasJoinedClubComplete
import com.privovio.backend2.ocean.service.api.club.AnnouncementListResponse
import com.privovio.backend2.ocean.service.api.club.IsCreateOrUpdateSuccessResponse
import com.privovio.backend2.ocean.service.api.club.IsRemoveAnnouncementSuccessResponse
import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.backend2.ocean.service.api.getsinglearticle.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.community.variable.forum.ImpeachReason

/**
 * Remote data source for forum and club calls. Every method suspends, so it must be called from a
 * coroutine. Each result carries two separate outcomes: a failed Result for an error, and a
 * successful Result whose value may still be null. Callers therefore have to handle both cases.
 * The parameter order differs between createOrUpdateAnnouncement (articleId, isPinned, channelId)
 * and removeAnnouncement (isPinned, channelId, articleId). In removeAnnouncement the two Long ids
 * sit next to each other, so swapping them still compiles; named arguments make the intent
 * explicit.
 */
interface OceanDataSource {

    /**
     * Forum單篇文章內容
     *
     * @param articleId Long 文章id
     * @return Result<GetSingleArticleResponseBody?>
     */
    suspend fun getSingleArticle(articleId: Long): Result<GetSingleArticleResponseBody?>

    /**
     * 更新社團公告
     *
     * @param articleId Long
     * @param isPinned Boolean
     * @param channelId Long
     * @return Result<IsCreateOrUpdateSuccessResponse?>
     */
    suspend fun createOrUpdateAnnouncement(
        articleId: Long,
        isPinned: Boolean,
        channelId: Long
    ): Result<IsCreateOrUpdateSuccessResponse?>

    /**
     * 取得看板最新討論
     *
     * @param channelId Long 看板id
     * @param baseArticleId Long 文章id
     * @param fetchCount Int 撈取資料筆數
     * @param needInfo ArticleNeedInfo
     * @return Result<GetChannelLatestArticleResponse?>
     */
    suspend fun getForumPage(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        needInfo: ArticleNeedInfo
    ): Result<GetChannelLatestArticleResponse?>

    /**
     * 取得看板公告
     *
     * @param channelId Long 看板id
     * @return Result<AnnouncementListResponse?>
     */
    suspend fun getAllAnnouncement(channelId: Long): Result<AnnouncementListResponse?>

    /**
     * 確認是否已加入社團
     *
     * @param channelId Long 看板id
     * @return Result<HasJoinedClubComplete?>
     */
    suspend fun isJoinedClub(channelId: Long): Result<HasJoinedClubComplete?>

    /**
     * 取得社團管理員
     *
     * @param channelId Long 看板id
     * @return Result<GetManagerList?>
     */
    suspend fun getManagerList(channelId: Long): Result<GetManagerList?>

    /**
     * 刪除文章
     *
     * @param articleId Long 文章id
     * @return Result<SuccessResult?>
     */
    suspend fun deleteArticle(articleId: Long): Result<SuccessResult?>

    /**
     * 刪除社團公告
     *
     * @param isPinned Boolean
     * @param channelId Long
     * @param articleId Long 文章id
     * @return Result<IsRemoveAnnouncementSuccessResponse?>
     */
    suspend fun removeAnnouncement(
        isPinned: Boolean,
        channelId: Long,
        articleId: Long
    ): Result<IsRemoveAnnouncementSuccessResponse?>

    /**
     * 文章收藏
     *
     * @param articleId Long 文章id
     * @param isBookmark Boolean 是否加入收藏
     * @return Result<SuccessResult?>
     */
    suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean
    ): Result<SuccessResult?>

    /**
     * 檢舉文章
     *
     * @param articleId Long 文章id
     * @param reason ImpeachReason 檢舉原因
     * @return Result<SuccessResult?>
     */
    suspend fun impeachArticle(
        articleId: Long,
        reason: ImpeachReason
    ): Result<SuccessResult?>
}
