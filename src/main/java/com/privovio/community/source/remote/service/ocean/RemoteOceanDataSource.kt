/*
 * Adapts the OceanDataSource calls for articles, announcements, club membership and channel
 * managers onto one OceanWeb client. Each override makes a single delegated call and returns the
 * client's Result as it comes, so failures reach callers inside that Result and are not handled
 * here. The only state is the injected oceanWeb, which all calls share, and no call depends on
 * another having run first. Where a method is more than a plain pass-through, the difference is in
 * argument order, a fixed option, or a list of requested fields built on each call.
 */
package com.privovio.community.source.remote.service.ocean

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.checkHasJoinedClub.HasJoinedClubComplete
import com.privovio.backend2.ocean.service.api.club.AnnouncementListResponse
import com.privovio.backend2.ocean.service.api.club.IsCreateOrUpdateSuccessResponse
import com.privovio.backend2.ocean.service.api.club.IsRemoveAnnouncementSuccessResponse
import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.backend2.ocean.service.api.getsinglearticle.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Relation
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.community.variable.forum.ImpeachReason

class RemoteOceanDataSource(
  private val oceanWeb: OceanWeb
) : OceanDataSource {
  /**
   * 設定文章公告狀態
   * @param articleId 要設為公告的文章ID
   * @param channelId 頻道(看板)的ID
   */
  override suspend fun createOrUpdateAnnouncement(
    articleId: Long,
    isPinned: Boolean,
    channelId: Long
  ): Result<IsCreateOrUpdateSuccessResponse> {
    // OceanWeb takes channelId first, then articleId, then isPinned, which is not this method's
    // own order. Both ids are Long, so swapping them here would still compile and would silently
    // target the wrong article or channel.
    return oceanWeb.createOrUpdateAnnouncement(channelId, articleId, isPinned)
  }

  override suspend fun deleteArticle(articleId: Long): Result<SuccessResult> {
    return oceanWeb.deleteArticle(articleId)
  }

  /**
   * 在某個頻道查詢所有標註的公告文章
   * @param channelId 頻道(看板)的ID
   */
  override suspend fun getAllAnnouncement(channelId: Long): Result<AnnouncementListResponse> {
    return oceanWeb.getAllAnnouncements(channelId)
  }

  /**
   * 取得頻道內容
   * @param channelId 頻道(看板)的ID
   * @param baseArticleId 回傳對於這個文章ID的資訊，usage:分頁
   * @param fetchCount 回傳幾篇文章
   * @param needInfo 文章內容需要的資訊
   */
  override suspend fun getForumPage(
    channelId: Long,
    baseArticleId: Long,
    fetchCount: Int,
    needInfo: ArticleNeedInfo
  ): Result<GetChannelLatestArticleResponse> {
    // The endpoint accepts a list of channels, and wrapping the single channelId keeps the result
    // to that one channel.
    val listOfChannelIds = listOf(channelId)
    // isFetchPrev = false pages back to the articles older than baseArticleId, in the one channel.
    return oceanWeb.getChannelLatestArticle(
      baseArticleId = baseArticleId,
      fetchCount = fetchCount,
      isFetchPrev = false,
      channelIds = listOfChannelIds,
      articleNeedInfo = needInfo
    )
  }

  /**
   *查詢所有分級管理人
   *@param channelId 頻道的id
   */
  override suspend fun getManagerList(channelId: Long): Result<GetManagerList> {
    // A new ChannelNeedInfo is built on every call, so each request lists these thirteen member
    // fields. Dropping an option means that data is no longer requested for the managers returned.
    val channelNeedInfo = ChannelNeedInfo<ChannelInfoOption.Member>().apply {
      add(ChannelInfoOption.Member.Image)
      add(ChannelInfoOption.Member.IsFollowed)
      add(ChannelInfoOption.Member.Description)
      add(ChannelInfoOption.Member.DiamondInfo)
      add(ChannelInfoOption.Member.FansCount)
      add(ChannelInfoOption.Member.LikeCount)
      add(ChannelInfoOption.Member.ArticleCount)
      add(ChannelInfoOption.Member.LevelInfo)
      add(ChannelInfoOption.Member.AnswersCount)
      add(ChannelInfoOption.Member.AttentionCount)
      add(ChannelInfoOption.Member.MemberRegisterTime)
      add(ChannelInfoOption.Member.EvaluationInfo)
      add(ChannelInfoOption.Member.ViewerClubInfo) // 我與這俱樂部的關係
    }
    return oceanWeb.getManagerList(channelId, channelNeedInfo)
  }

  /**
   * 取得文章內容
   * @param articleId 文章的id
   */
  override suspend fun getSingleArticle(articleId: Long): Result<GetSingleArticleResponseBody> {
    // Unlike getForumPage, callers cannot choose the fields here: these nineteen NeedInfo options
    // are fixed for every single-article request.
    val articleNeedInfo = ArticleNeedInfo().apply {
      addAll(
        listOf(
          ArticleNeedInfo.NeedInfo.Title,
          ArticleNeedInfo.NeedInfo.ContentImage,
          ArticleNeedInfo.NeedInfo.ContentVideoUrl,
          ArticleNeedInfo.NeedInfo.ArticleFrom,
          ArticleNeedInfo.NeedInfo.StockTags,
          ArticleNeedInfo.NeedInfo.SourceUrl,
          ArticleNeedInfo.NeedInfo.IsLikedAndIsDisliked,
          ArticleNeedInfo.NeedInfo.IsCollected,
          ArticleNeedInfo.NeedInfo.IsFollowedAuthor,
          ArticleNeedInfo.NeedInfo.AuthorInfo,
          ArticleNeedInfo.NeedInfo.AuthorInfoLevel,
          ArticleNeedInfo.NeedInfo.AuthorInfoDiamond,
          ArticleNeedInfo.NeedInfo.LocationChannelInfo,
          ArticleNeedInfo.NeedInfo.TipInfo,
          ArticleNeedInfo.NeedInfo.LikeCount,
          ArticleNeedInfo.NeedInfo.DislikeCount,
          ArticleNeedInfo.NeedInfo.ReplyCount,
          ArticleNeedInfo.NeedInfo.RetweetCount,
          ArticleNeedInfo.NeedInfo.ClickCount
        )
      )
    }
    return oceanWeb.getSingleArticle(articleId, articleNeedInfo)
  }

  /**
   * 檢舉文章
   * @param articleId 要檢舉哪一個文章的Id
   * @param reason 檢舉原因
   */
  override suspend fun impeachArticle(
    articleId: Long,
    reason: ImpeachReason
  ): Result<SuccessResult> {
    // Only the reason's message text is sent, not the ImpeachReason value itself.
    return oceanWeb.impeachArticle(articleId, reason.message)
  }

  override suspend fun isJoinedClub(channelId: Long): Result<HasJoinedClubComplete> {
    // The relation is always Relation.AllClub, and callers supply only the channel.
    return oceanWeb.isJoinedClub(channelId, Relation.AllClub)
  }

  /**
   * 移除這個文章的公告狀態
   * @param isPinned 是否為公告
   * @param channelId 頻道(看板)的ID
   * @param articleId 我的公告文章的ID
   */
  override suspend fun removeAnnouncement(
    isPinned: Boolean,
    channelId: Long,
    articleId: Long
  ): Result<IsRemoveAnnouncementSuccessResponse> {
    // As in createOrUpdateAnnouncement, the arguments are reordered to channelId, articleId,
    // isPinned for OceanWeb, so keep the two Long ids in this order.
    return oceanWeb.removeAnnouncements(channelId, articleId, isPinned)
  }

  override suspend fun updateBookmarkPost(
    articleId: Long,
    isBookmark: Boolean
  ): Result<SuccessResult> {
    // Bookmarking maps onto the article's collect state, with isBookmark passed as the new state.
    return oceanWeb.changeCollectArticleState(articleId, isBookmark)
  }
}
