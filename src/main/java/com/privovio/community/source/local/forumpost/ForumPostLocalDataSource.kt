/*
 * Serves forum pages from local storage: post rows are read and written through ForumPostDao,
 * while expanding, liking, bookmarking, merging and cache updates are handed to a
 * ForumPageManager. Each method reports its outcome through the suspend callback it receives, not
 * through a return value. Saving inserts rows first and then merges them into the manager's page,
 * and the page header's profile image url always comes from CommunitySharedPreferences. Methods
 * that touch the DAO or call updateDetail or updateForumPage switch to ioDispatcher, which can be
 * replaced in tests.
 */
package com.privovio.community.source.local.forumpost

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.model.forum.ForumPageManager
import com.privovio.community.source.CommunityError
import com.privovio.community.source.ForumDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.promotion.ForumPageHeader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 討論串資料庫操作實作類別
 */
class ForumPostLocalDataSource(
    private val sharedPreferences: CommunitySharedPreferences,
    private val forumPostDao: ForumPostDao,
    private val forumPageManager: ForumPageManager = ForumPageManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForumDataSource {

    /**
     * Pure delegation: the manager expands the post and calls block itself, and this class adds no
     * dispatcher switch or database work.
     */
    override suspend fun expandForumPost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        forumPageManager.expandForumPost(post, block)
    }

    override suspend fun getCacheForumPage(
        block: suspend (Result<CommunityForumPage>) -> Unit,
        isAnnouncement: Boolean
    ) {
        forumPageManager.getCacheForumPage(block, isAnnouncement)
    }

    override suspend fun getForumPage(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(ioDispatcher) {
        // Loads every stored row for the channel and rebuilds each as a ForumPost from id, times,
        // header, message and footer only; baseArticleId and fetchCount do not narrow this query.
        val posts = forumPostDao.getPosts(channelId).map {
            ForumPost(
                id = it.id,
                createTime = it.createTime,
                updateTime = it.updateTime,
                header = it.header,
                message = it.message,
                footer = it.footer
            )
        }
        // The page gets a fresh header holding only the stored profile url, and it is always
        // wrapped as a success; a DAO exception propagates to the caller instead of reaching block
        // as a failure.
        CommunityForumPage(
            posts,
            ForumPageHeader(
                profileImageUrl = sharedPreferences.profileUrl
            )
        )
            .let {
                Result.success(it)
            }
            .let {
                block(it)
            }
    }

    override suspend fun getPromotion(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(ioDispatcher) {
        // Promotion data is the same locally stored channel page, so this re-enters getForumPage
        // with identical arguments.
        getForumPage(
            channelId,
            baseArticleId,
            fetchCount,
            block
        )
    }

    override suspend fun likePost(
        isSuccess: Boolean,
        post: ForumPost,
        block: suspend (Result<Boolean>) -> Unit
    ) {
        forumPageManager.likePost(isSuccess, post, block)
    }

    override suspend fun saveForumPosts(
        channelId: Long,
        baseArticleId: Long,
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(ioDispatcher) {
        // Every stored row is saved as not deleted.
        val insertItems = posts.map {
            ForumPostLocal(
                id = it.id,
                channelId = channelId,
                createTime = it.createTime,
                updateTime = it.updateTime,
                header = it.header,
                message = it.message,
                footer = it.footer,
                isDelete = false,
                isAnnouncement = it.isAnnouncement
            )
        }.toTypedArray()
        // The number of items insertPost returns decides the outcome. For example, saving 5 posts
        // and getting 5 back leads to a merge, while getting 4 back reports DB_FAILED with both
        // counts in the message.
        val result = forumPostDao.insertPost(*insertItems)
        when (result.count()) {
            insertItems.size -> {
                when (baseArticleId) {
                    // A base id of 0 marks the first page: the merged result goes through
                    // updateProfileUrl so its header carries the stored profile url. Any other id
                    // is merged and reported by mergePosts unchanged.
                    0L -> {
                        forumPageManager.initMerge(posts) {
                            updateProfileUrl(it, block)
                        }
                    }
                    else -> {
                        forumPageManager.mergePosts(posts, block)
                    }
                }
            }
            else -> {
                //部分儲存失敗
                block(
                    Result.failure(
                        CommunityError(
                            error = CommunityError.Code.DB_FAILED,
                            api = CommunityError.API.SAVE_ARTICLE,
                            origin = RuntimeException(
                                "Insert failed itemCount: ${insertItems.size} realInsertCount: ${result.count()}"
                            )
                        )
                    )
                )
            }
        }
    }

    override suspend fun updateAnnouncementPost(
        articleId: Long,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    ) {
        forumPageManager.updateAnnouncementPost(articleId, isAnnouncement, block)
    }

    override suspend fun updateAnnouncementPostCache(
        announcementList: List<ForumPost>
    ) {
        forumPageManager.updateAnnouncementPostCache(announcementList)
    }

    override suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    ) {
        forumPageManager.updateBookmarkPost(articleId, isBookmark, isAnnouncement, block)
    }

    override suspend fun deletePost(
        postId: Long,
        block: suspend (Result<Long>) -> Unit
    ) = withContext(ioDispatcher) {
        // The row is removed from the database before the manager updates its page and calls block
        // with the post id result.
        forumPostDao.deletePost(postId)
        forumPageManager.deletePost(postId, block)
    }

    override suspend fun updateCache(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        forumPageManager.updateCache(posts, block)
    }

    override suspend fun updateDetail(
        id: Long, article: Article?,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(ioDispatcher) {
        // With a null article nothing is updated and block is never called, so callers must not
        // wait on the callback in that case.
        if (article != null) {
            forumPageManager.updateDetail(id, article, block)
        }
    }

    override suspend fun updateForumPage(
        communityForumPage: CommunityForumPage,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(ioDispatcher) {
        // Runs on ioDispatcher, and updateProfileUrl also reaches the manager's updateForumPage
        // after a first-page save.
        forumPageManager.updateForumPage(communityForumPage, block)
    }

    override suspend fun updateUserRankMap(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        // Owner and supervisors go to the manager's updateUserRank, which produces the updated
        // page for block.
        forumPageManager.updateUserRank(owner, supervisors, block)
    }

    /**
     * On success, puts the stored profile image url into the page header and updates the page;
     * on failure, passes the result on unchanged.
     */
    private suspend fun updateProfileUrl(
        result: Result<CommunityForumPage>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) {
        // Only one branch runs. Success copies the page and its header, replacing only
        // profileImageUrl and keeping the other header fields, and the manager then reports the
        // updated page. Failure forwards the original result untouched.
        result.onSuccess { communityForumPage ->
            communityForumPage.copy(
                header = communityForumPage.header.copy(
                    profileImageUrl = sharedPreferences.profileUrl
                )
            ).let { updateCommunityForumPage ->
                forumPageManager.updateForumPage(
                    communityForumPage = updateCommunityForumPage,
                    block = block
                )
            }
        }.onFailure {
            block(result)
        }
    }

    companion object
}
