/*
 * Declares forum operations as suspend functions that report through a suspend callback instead of
 * a return value. Every method but updateAnnouncementPostCache hands its outcome to block as a
 * Result, so callers read success or failure inside the lambda and may call other suspend
 * functions there. Nine of them deliver a whole CommunityForumPage, while likePost,
 * updateAnnouncementPost and updateBookmarkPost deliver a Boolean and deletePost delivers a Long.
 */
package com.privovio.community.source

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author

interface ForumDataSource {
    suspend fun getForumPage(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    suspend fun getPromotion(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * Here block is the first parameter, so it cannot be passed as a trailing lambda and must go
     * in the argument list.
     */
    suspend fun getCacheForumPage(
        block: suspend (Result<CommunityForumPage>) -> Unit,
        isAnnouncement: Boolean
    )

    suspend fun expandForumPost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * This is the only method here with no callback, so completion is signalled only by returning.
     */
    suspend fun updateAnnouncementPostCache(announcementList: List<ForumPost>)

    suspend fun updateForumPage(
        communityForumPage: CommunityForumPage,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    /**
     * isSuccess is an input here, not the result; the outcome still arrives in block.
     */
    suspend fun likePost(
        isSuccess: Boolean,
        post: ForumPost,
        block: suspend (Result<Boolean>) -> Unit
    )

    suspend fun deletePost(
        postId: Long,
        block: suspend (Result<Long>) -> Unit
    )

    suspend fun saveForumPosts(
        channelId: Long,
        baseArticleId: Long,
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    suspend fun updateUserRankMap(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    suspend fun updateCache(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )

    suspend fun updateAnnouncementPost(
        articleId: Long,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    )

    suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    )

    /**
     * article is nullable, so callers may pass no Article for the given id.
     */
    suspend fun updateDetail(
        id: Long,
        article: Article?,
        block: suspend (Result<CommunityForumPage>) -> Unit
    )
}
