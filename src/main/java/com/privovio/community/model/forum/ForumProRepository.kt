/*
 * Implements the forum repository by combining a remote article service (oceanDataSource), an
 * older remote service used only for likes (remoteDataSource), and a local cache
 * (localDataSource). Reads go to the server first, and the server response is turned into a page
 * by pageBuilder and then saved to the cache, which hands the page to the caller's block. Writes
 * such as bookmarks and likes change the cache first and then call the server; the bookmark path
 * puts the cache back if the server rejects the change. Most methods switch to ioDispatcher, and
 * cache saves that must finish run under NonCancellable.
 */
package com.privovio.community.model.forum

import app.community.forum.ArticleComparators
import app.community.forum.toFailureResult
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community.source.ForumDataSource
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 社團貼文核心 repository.
 *
 * 功能:
 *
 * 1. 取得貼文列表
 * 2. 取得單篇貼文內容
 * 3. 操作貼文
 */
class ForumProRepository constructor(
    /**
     * 頁面 builder
     */
    private val pageBuilder: IForumPageBuilder,
    private val oceanDataSource: OceanDataSource,
    private val remoteDataSource: OceanDataSourceV0,
    internal val localDataSource: ForumDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForumRepository {

    /**
     * The cache is marked as an announcement only when the server call succeeds and
     * response.isSuccess is true. The callback given to updateAnnouncementPost is empty, so no
     * page is sent back from it.
     */
    override suspend fun createOrUpdateAnnouncement(
        articleId: Long,
        isPinned: Boolean,
        channelId: Long
    ): Result<Boolean> = withContext(ioDispatcher) {

        // A failed call returns from withContext inside onFailure, so onSuccess never sees a
        // failed Result.
        oceanDataSource.createOrUpdateAnnouncement(
            isPinned = isPinned,
            articleId = articleId,
            channelId = channelId
        ).onFailure {
            // This non-local return ends the whole withContext block with the converted failure.
            return@withContext it.toFailureResult()
        }.onSuccess { response ->
            if (response?.isSuccess == true) {
                // The cache is marked only on a confirmed success. A null response or isSuccess
                // false leaves the cache as it was.
                localDataSource.updateAnnouncementPost(
                    articleId = articleId,
                    isAnnouncement = true
                ) {

                }
            }

            // A null response becomes success(false), so callers must check the Boolean as well as
            // the Result.
            return@withContext Result.success(response?.isSuccess ?: false)
        }

        return@withContext Result.success(false)
    }

    /**
     * Only the local cache is written and no server call is made. The saved page reaches the
     * caller through block.
     */
    override suspend fun createPost(
        channelId: Long,
        post: ForumPost,
        baseArticleId: Long,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        // NonCancellable lets the save finish even if the caller's coroutine is cancelled partway
        // through, so the cache is not left half written.
        withContext(NonCancellable) {

            localDataSource.saveForumPosts(
                channelId = channelId,
                baseArticleId = baseArticleId,
                posts = listOf(post),
                block = block
            )
        }


    }

    /**
     * The server is asked first, and the cache is only touched after isSuccess is true. The
     * Result<Long> for a success comes from localDataSource.deletePost.
     */
    override suspend fun deletePost(
        articleId: Long,
        block: suspend (Result<Long>) -> Unit
    ) {
        withContext(ioDispatcher) {

            oceanDataSource.deleteArticle(
                articleId = articleId
            ).onFailure { exception ->
                block.invoke(exception.toFailureResult())
            }.onSuccess { result ->
                if (result?.isSuccess == true) {
                    localDataSource.deletePost(postId = articleId, block = block)
                } else {
                    // A non-success or null response has no exception of its own, so a
                    // ServerException with code -1 is built to report the failure.
                    block.invoke(
                            Result.failure(
                                ServerException(
                                    -1,
                                    "Delete Post Fail"
                                )
                            )
                    )
                }
            }
        }
    }

    /**
     * Runs entirely in the cache with no server call. The expanded page reaches the caller through
     * block.
     */
    override suspend fun expandForumPost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        withContext(ioDispatcher) {
            localDataSource.expandForumPost(post = post, block = block)
        }
    }

    /**
     * The single article is fetched from the server and merged into the cached page. On failure
     * the cache is not read as a fallback.
     */
    override suspend fun fetchDetail(
        id: Long,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ): Unit = withContext(ioDispatcher) {
        //fun 取得文章內容(文章 id)
        oceanDataSource.getSingleArticle(
            articleId = id
        ).onFailure { exception ->
            //錯誤處理
            block.invoke(exception.toFailureResult())
        }.onSuccess {
            // This is null when the response, its data or its article is null, and that null is
            // still passed to updateDetail.
            val decorateArticles = it?.data?.article

            localDataSource.updateDetail(
                id = id,
                article = decorateArticles,
                block = block
            )
        }
    }

    /**
     * Returns the channel's announcements sorted and marked as announcements in the cache, and
     * replaces the announcement cache with them.
     */
    override suspend fun getAllAnnouncement(channelId: Long): Result<List<ForumPost>> = withContext(ioDispatcher) {

        val response = oceanDataSource.getAllAnnouncement(channelId = channelId)
            .getOrElse { throwable ->
                localDataSource.getCacheForumPage(block = { }, isAnnouncement = true)
                // The cached announcement page read just above goes to an empty callback, so the
                // caller only gets the failure.
                return@withContext throwable.toFailureResult()
            }
        // sortedWith is stable, so ANNOUNCEMENT_ORDER is the main key and the date order is kept
        // only among entries it ranks as equal. For example, two announcements that
        // ANNOUNCEMENT_ORDER treats as equal stay in the order AnnouncementDateComparator gave
        // them.
        val announcementList = response?.list
            ?.sortedWith(AnnouncementDateComparator())
            ?.sortedWith(ArticleComparators.ANNOUNCEMENT_ORDER)
            ?.mapNotNull {
                // An entry with no article sends id 0L to the cache. mapNotNull then drops any
                // entry whose build result is null.
                localDataSource.updateAnnouncementPost(articleId = it.article?.articleId ?: 0L, isAnnouncement = true) { }
                ForumPost.Builder().build(article = it.article, isAnnouncement = true)
                }
            .orEmpty()
        // This runs after each post is marked one by one, and it also runs when the list is empty.
        updateAnnouncementPostCache(announcementList = announcementList)
        return@withContext Result.success(announcementList)
    }

    /**
     * Does not switch to ioDispatcher, so the cache read runs on the caller's dispatcher.
     */
    override suspend fun getCachePage(block: suspend (Result<CommunityForumPage>) -> Unit) {
        localDataSource.getCacheForumPage(block = block, isAnnouncement = false)
    }

    /**
     * Uses the server first. If that call fails, it falls back to the cached page for the same
     * channel, base id and count. needInfo is not passed to the cache.
     */
    override suspend fun getForumPage(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        needInfo: ArticleNeedInfo,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ): Unit = withContext(ioDispatcher) {

        oceanDataSource.getForumPage(
            channelId = channelId,
            baseArticleId = baseArticleId,
            fetchCount = fetchCount,
            needInfo = needInfo
        ).onSuccess {
            // baseArticleId is given to the builder as the anchor of the page being built.
            val page = pageBuilder.build(
                baseId = baseArticleId,
                getChannelLatestArticlesResponse = it
            )

            // The save runs under NonCancellable so fetched posts are still stored if the caller
            // is cancelled.
            withContext(NonCancellable) {
                localDataSource.saveForumPosts(
                    channelId = channelId,
                    posts = page.posts,
                    baseArticleId = baseArticleId,
                    block = block
                )
            }

        }.onFailure {
            // The failure itself is not passed to block. The caller only gets what the cache
            // returns.
            localDataSource.getForumPage(
                channelId = channelId,
                baseArticleId = baseArticleId,
                fetchCount = fetchCount,
                block = block
            )
        }
    }

    /**
     * Behaves like getForumPage on success. On failure it reports the error instead of falling
     * back to the cache.
     */
    override suspend fun getOldForumPosts(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        needInfo: ArticleNeedInfo,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ): Unit = withContext(ioDispatcher) {
        oceanDataSource.getForumPage(
            channelId = channelId,
            baseArticleId = baseArticleId,
            fetchCount = fetchCount,
            needInfo = needInfo
        ).onSuccess {
            val page = pageBuilder.build(
                baseId = baseArticleId,
                getChannelLatestArticlesResponse = it
            )

            withContext(NonCancellable) {
                localDataSource.saveForumPosts(
                    channelId = channelId,
                    posts = page.posts,
                    baseArticleId = baseArticleId,
                    block = block
                )
            }
        }.onFailure {
            block.invoke(it.toFailureResult())
        }
    }

    /**
     * channelId, baseArticleId and fetchCount are not used. The result is always the cached
     * non-announcement page.
     */
    override suspend fun getPromotion(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        withContext(ioDispatcher) {
            localDataSource.getCacheForumPage(block = block, isAnnouncement = false)
        }
    }

    /**
     * Returns success only when the server responds with isSuccess true. A null response or
     * isSuccess false becomes a ServerException with code -1.
     */
    override suspend fun impeachPost(
        articleId: Long,
        reason: ImpeachReason
    ): Result<Unit> {
        return withContext(ioDispatcher) {
            oceanDataSource.impeachArticle(
                articleId = articleId,
                reason = reason
            ).onFailure {
                return@withContext it.toFailureResult()
            }.onSuccess {
                if (it?.isSuccess == true) {
                    return@withContext Result.success(Unit)
                } else {
                    return@withContext Result.failure(
                        ServerException(-1, "Impeach Fail")
                    )
                }
            }

            return@withContext Result.success(Unit)
        }
    }

    /**
     * Not switched to ioDispatcher. A failure passes through map unchanged, and a null response
     * maps to false.
     */
    override suspend fun isJoinForum(channelId: Long): Result<Boolean> {
        val result = oceanDataSource.isJoinedClub(channelId = channelId)
        return result.map {
            it?.isJoin ?: false
        }
    }

    /**
     * The cache is updated first with isSuccess = true, before the server has answered. The server
     * call then follows. Both callbacks are wrapped together with this repository, block and post.
     */
    override suspend fun likePost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        withContext(ioDispatcher) {
            localDataSource.likePost(
                isSuccess = true,
                post = post,
                block = ForumProRepositoryCachePostLambda(this@ForumProRepository, block, post)::invoke
            )

            // Runs after the cache update has returned, using the older remote service.
            remoteDataSource.likeArticle(
                id = post.id,
                block = LikePostResultContinuation(this@ForumProRepository, block, post)::invoke
            )
        }
    }

    /**
     * Unlike createOrUpdateAnnouncement, the cache is cleared on any successful call, even when
     * isSuccess is false or the response is null.
     */
    override suspend fun removeAnnouncement(
        isPinned: Boolean,
        channelId: Long,
        articleId: Long
    ): Result<Boolean> {
        return withContext(ioDispatcher) {
            oceanDataSource.removeAnnouncement(
                isPinned = isPinned,
                channelId = channelId,
                articleId = articleId
            ).onFailure {
                return@withContext it.toFailureResult()
            }.onSuccess { response ->
                // remove cache
                localDataSource.updateAnnouncementPost(
                    articleId = articleId,
                    isAnnouncement = false
                ) {

                }

                return@withContext Result.success(
                    response?.isSuccess ?: false
                )
            }

            Result.success(false)
        }
    }

    /**
     * Delegates directly to the cache. getAllAnnouncement also calls it after fetching.
     */
    override suspend fun updateAnnouncementPostCache(announcementList: List<ForumPost>) {
        localDataSource.updateAnnouncementPostCache(announcementList = announcementList)
    }

    /**
     * The bookmark cache is changed before the server is called. If the server fails or rejects
     * the change, the opposite value is written back to the cache. For example, setting isBookmark
     * = true that fails writes false back.
     */
    override suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        isAnnouncement: Boolean,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ): Unit = withContext(ioDispatcher) {

        //先更新 cache
        localDataSource.updateBookmarkPost(
            articleId = articleId,
            isBookmark = isBookmark,
            isAnnouncement = isAnnouncement,
            block = CacheRefreshOnSuccess(this@ForumProRepository, block = block, isAnnouncement = isAnnouncement)::invoke
        )

        //再更新 server
        oceanDataSource.updateBookmarkPost(
            articleId = articleId,
            isBookmark = isBookmark
        ).onFailure {
            // This reverts the change made earlier by writing !isBookmark to the cache after an
            // exception.
            localDataSource.updateBookmarkPost(
                articleId = articleId,
                isBookmark = !isBookmark,
                isAnnouncement = isAnnouncement,
                block = CacheRefreshOnSuccess(this@ForumProRepository, block = block, isAnnouncement = isAnnouncement)::invoke
            )
        }.onSuccess {
            // A null response counts as a rejection and takes the revert branch.
            if (it?.isSuccess == true) {
                // The caller's block gets the cached page that already holds the change.
                localDataSource.getCacheForumPage(block = block, isAnnouncement = isAnnouncement)
            } else {
                // This also reverts the change, but it uses a different wrapper from the exception
                // path above.
                localDataSource.updateBookmarkPost(
                    articleId = articleId,
                    isBookmark = !isBookmark,
                    isAnnouncement = isAnnouncement,
                    block = CacheRefreshOrFailBlock(this@ForumProRepository, block = block, isAnnouncement = isAnnouncement)::invoke
                )
            }
        }
    }

    /**
     * Passes the posts straight to the cache without switching dispatchers.
     */
    override suspend fun updateCache(posts: List<ForumPost>, block: suspend (Result<CommunityForumPage>) -> Unit) {
        localDataSource.updateCache(posts = posts, block = block)
    }

    /**
     * Delegates to the cache on the caller's dispatcher, and block gets the resulting page.
     */
    override suspend fun updateUserRankMap(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = localDataSource.updateUserRankMap(
        owner = owner,
        supervisors = supervisors,
        block = block
    )

}
