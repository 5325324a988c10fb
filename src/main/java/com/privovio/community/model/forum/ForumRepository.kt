package com.privovio.community.model.forum

import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author

/**
 * Repository for a channel's forum page. Most calls return Unit and report through a suspend
 * callback that receives Result<CommunityForumPage>. The caller therefore gets the whole page
 * after each change, not just the post that changed, and a failure can be passed on as a failed
 * Result. isJoinForum, impeachPost and the announcement calls return their Result directly and
 * have no callback. Paging uses baseArticleId, the article id of the last listed post, with
 * fetchCount as the most posts to return. Callers that page forward must pass the last id they got
 * back, or pages may overlap or skip. updateAnnouncementPostCache has neither a callback nor a
 * result, so callers learn nothing about its outcome. The interface is internal, so only this
 * module can use or implement it.
 */
interface ForumRepository {

    /**
     * get community forum page from local cache
     *
     * @param block
     */
    suspend fun fetchDetail(id: Long, block: suspend (Result<CommunityForumPage>) -> Unit)

    suspend fun getCachePage(block: suspend (Result<CommunityForumPage>) -> Unit)

    /**
     * fetch community forum page, include first page of forum posts and forum announcements
     *
     * @param channelId
     * @param baseArticleId here is article id of last post, that's used for targeting last fetch point
     * @param fetchCount
     * @param block
     */
    suspend fun getForumPage(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        needInfo: ArticleNeedInfo,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * update forum page cache
     *
     * @param posts
     * @param block
     */
    suspend fun updateCache(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * expend not show all part of target forum post
     *
     * @param post
     * @param block
     */
    suspend fun expandForumPost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * fetch old posts for pagination
     *
     * @param channelId
     * @param baseArticleId here is article id of the last listed post
     * @param fetchCount max count forum post will return
     * @param block
     */
    suspend fun getOldForumPosts(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        needInfo: ArticleNeedInfo,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * fetch pinned too post
     *
     * @param channelId
     * @param baseArticleId here is article id of the last listed post
     * @param fetchCount max count forum post will return
     * @param block
     */
    suspend fun getPromotion(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * create a forum post
     *
     * @param channelId
     * @param post
     * @param baseArticleId
     * @param block
     */
    suspend fun createPost(
        channelId: Long,
        post: ForumPost,
        baseArticleId: Long,
        block: suspend (Result<CommunityForumPage>) -> Unit,
    )

    /**
     * get user rank map
     *
     * @param owner
     * @param supervisors
     */
    suspend fun updateUserRankMap(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * like/dislike a forum post
     *
     * @param post
     */
    suspend fun likePost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit,
    )

    /**
     * delete target post
     *
     * @param articleId
     * @param block --> suspend function is your custom definition, talk with callback through this parameter
     */
    suspend fun deletePost(
        articleId: Long,
        block: suspend (Result<Long>) -> Unit,
    )

    /**
     * bookmark target post
     *
     * @param articleId
     * @param isBookmark
     * @param isAnnouncement
     * @param block
     */
    suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        isAnnouncement: Boolean,
        block: suspend (Result<CommunityForumPage>) -> Unit,
    )

    /**
     * notify forum page introduce data update
     *
     * @param announcementList
     */
    suspend fun updateAnnouncementPostCache(
        announcementList: List<ForumPost>,
    )

    /**
     * returns which forum page is joined or not.
     *
     * @param channelId
     * @return
     */
    suspend fun isJoinForum(
        channelId: Long,
    ): Result<Boolean>

    /**
     * impeach target post
     *
     * @param articleId
     * @param reason
     * @return
     */
    suspend fun impeachPost(
        articleId: Long,
        reason: ImpeachReason,
    ): Result<Unit>

    /**
     * create or update target announcement information
     *
     * @param articleId
     * @param isPinned
     * @param channelId
     * @return
     */
    suspend fun createOrUpdateAnnouncement(
        articleId: Long,
        isPinned: Boolean,
        channelId: Long
    ): Result<Boolean>

    /**
     * get all announcement by target channelId
     *
     * @param channelId
     * @return
     */
    suspend fun getAllAnnouncement(
        channelId: Long
    ): Result<List<ForumPost>>

    /**
     * delete target announcement
     *
     * @param isPinned
     * @param channelId
     * @param articleId
     * @return
     */
    suspend fun removeAnnouncement(
        isPinned: Boolean,
        channelId: Long,
        articleId: Long
    ): Result<Boolean>
}
