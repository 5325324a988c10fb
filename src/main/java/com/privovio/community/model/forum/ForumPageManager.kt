/*
 * Keeps an in-memory forum page and a separate announcement list, and passes a snapshot to a
 * caller-supplied callback after changes. Each public method switches to operatorDispatcher,
 * rebuilds the affected list by copying posts, replaces communityForumPage or announcementPosts
 * with it, and then usually reports through getCacheForumPage. Owner and supervisor ids stored by
 * updateUserRank feed checkUserRank, which initMerge, mergePosts and updateUserRank apply to
 * posts. initMerge saves the previous posts into cachePosts, and a later mergePosts can use that
 * snapshot to keep older posts after a refresh. The mutex guards only the clear-and-refill of
 * announcementPosts; communityForumPage is reassigned without it.
 */
package com.privovio.community.model.forum

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Every method's body, including the private rank check, runs on operatorDispatcher, which is
 * Dispatchers.Default unless a caller supplies another.
 */
class ForumPageManager(private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    /**
     * Created on the first updateDetail call and then reused for every later footer build.
     */
    private val footerBuilderLazy: Lazy<PostFooter.Builder> = lazy {
        PostFooter.Builder()
    }

    /**
     * The manager starts with an empty page built from null, so lookups by id find nothing until
     * posts are merged or set.
     */
    private var communityForumPage: CommunityForumPage =
        CommunityForumPage.Builder().build(null)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var cachePosts = mutableListOf<ForumPost>()
    /**
     * -1 means no ranks have been set yet, and checkUserRank then returns posts untouched.
     */
    private var ownerId: Long = -1
    private var supervisorIds = mutableListOf<Long>()

    //公告貼文
    private val announcementPosts: MutableList<ForumPost> = mutableListOf()
    private val mutex = Mutex()

    //更新詳細資料
    suspend fun updateDetail(
        id: Long,
        detail: Article,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(operatorDispatcher) {
        // If the id is not on the page or the builder returns null, the method returns without
        // calling block.
        val originPost =
            communityForumPage.posts.firstOrNull { it.id == id }
                ?: return@withContext
        val footer = footerBuilderLazy.value.build(detail)
            ?: return@withContext
        // Only the like count, reply count and like highlight come from the detail; other footer
        // fields, such as the bookmark flag, keep their current values.
        val updatePost = originPost.copy(
            footer = originPost.footer.copy(
                likeCount = footer.likeCount,
                replyCount = footer.replyCount,
                likeIsHighlight = footer.likeIsHighlight
            )
        )
        // Going through mergePosts re-applies ranks and re-sorts the page instead of replacing the
        // post in place.
        mergePosts(listOf(updatePost), block)
    }

    //以傳入貼文的按讚與回覆資料更新現有貼文
    suspend fun updateCache(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(operatorDispatcher) {
        // Posts whose id is not already on the page are dropped, so this call only refreshes
        // counters and never adds posts.
        val updatePosts = posts.mapNotNull { post ->
            communityForumPage.posts.firstOrNull { it.id == post.id }?.let { originPost ->
                originPost.copy(
                    footer = originPost.footer.copy(
                        likeCount = post.footer.likeCount,
                        replyCount = post.footer.replyCount,
                        likeIsHighlight = post.footer.likeIsHighlight
                    )
                )
            }
        }
        mergePosts(updatePosts, block)
    }

    //初始化與更新本身頁面的[communityForumPage]
    suspend fun initMerge(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(operatorDispatcher) {
        // The snapshot has to be taken before the page is replaced, because mergePosts compares
        // later results against these older posts.
        cachePosts.clear()
        cachePosts.addAll(communityForumPage.posts)
        val onRankPosts = posts.map { forumPost ->
            forumPost.checkUserRank()
        }
        // Newest updateTime comes first; the sort is stable, so posts with equal times keep their
        // input order.
        val sortPosts = onRankPosts.sortedByDescending { it.updateTime }
        communityForumPage = communityForumPage.copy(
            posts = sortPosts
        )
        getCacheForumPage(block)
    }

    //這裡的合併邏輯是,如果有相同的貼文則更新最新資料,沒有則加在貼文最前面
    suspend fun mergePosts(
        posts: List<ForumPost>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(operatorDispatcher) {
        // Empty input still reports the current page through block.
        if (posts.isEmpty())
            return@withContext getCacheForumPage(block)

        val onRankPosts = posts.map { forumPost ->
            forumPost.checkUserRank()
        }
        // Incoming posts come first, so distinctBy keeps the incoming version of a duplicate id;
        // for example, page [A t=5] merged with [A' t=9, B t=7] gives [A', B].
        val sortUpdatePosts = onRankPosts.plus(communityForumPage.posts)
            .distinctBy { it.id }
            .sortedByDescending { it.updateTime }
        // A refresh is detected when the oldest merged post appears in cachePosts before its end;
        // with cachePosts [P1..P5] and a merged list ending in P3, the index is 2, so P4 and P5
        // are appended below.
        val isRefreshCase =
            when (val index =
                    cachePosts.indexOfFirst { it.id == sortUpdatePosts.lastOrNull()?.id }) {
                -1 -> false
                // At the last index nothing older remains in the snapshot to append, so this is
                // treated as a plain merge.
                cachePosts.lastIndex -> false
                else -> true
            }

        if (isRefreshCase) {
            // Repeats the search from the when above and gets the same index.
            val lastIndex = cachePosts.indexOfFirst {
                it.id == sortUpdatePosts.lastOrNull()?.id
            }
            // subList is only a view, but the `+` below copies it into a new list, so clearing
            // cachePosts afterwards does not empty the page.
            val remainPosts = cachePosts.subList(lastIndex + 1, cachePosts.size)
            val refreshPosts = sortUpdatePosts + remainPosts
            val sortRefreshPosts = refreshPosts.distinctBy { it.id }
                .sortedByDescending { it.updateTime }

            communityForumPage = communityForumPage.copy(
                posts = sortRefreshPosts
            )
            // After clearing, further mergePosts calls cannot take the refresh path until
            // initMerge fills the snapshot again.
            cachePosts.clear()
            getCacheForumPage(block)
            return@withContext
        }

        communityForumPage = communityForumPage.copy(
            posts = sortUpdatePosts
        )
        getCacheForumPage(block)
    }

    /**
     * 開啟更多：要向外更新當前的forumPage
     *
     * @param post 要更新的貼文之key
     */
    suspend fun expandForumPost(
        post: ForumPost,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) =
        withContext(operatorDispatcher) {
            // An announcement post is handled in the page branch when the announcement list is
            // empty.
            if (post.isAnnouncement && announcementPosts.isNotEmpty()) {
                var canUpdate = false
                val updateItems =
                    announcementPosts.map { forumPost ->
                        if (forumPost.id == post.id && !forumPost.message.hasExpanded) {
                            canUpdate = true
                            forumPost.copy(
                                message = forumPost.message.copy(
                                    hasExpanded = true
                                )
                            )
                        } else {
                            forumPost.copy()
                        }
                    }
                if (canUpdate) {
                    mutex.withLock {
                        announcementPosts.clear()
                        announcementPosts.addAll(updateItems)
                    }
                }
                // Reports a page built from the announcement list rather than communityForumPage.
                getCacheForumPage(block, true)
            } else {
                var canUpdate = false
                val updateItems =
                    communityForumPage.posts.map { forumPost ->
                        if (forumPost.id == post.id && !forumPost.message.hasExpanded) {
                            canUpdate = true
                            forumPost.copy(
                                message = forumPost.message.copy(
                                    hasExpanded = true
                                )
                            )
                        } else {
                            forumPost.copy()
                        }
                    }
                if (canUpdate) {
                    communityForumPage = communityForumPage.copy(posts = updateItems)
                }
                getCacheForumPage(block)
            }
        }

    /**
     * 按讚
     *
     * @param isSuccess 如果為true則為按讚
     * @param post 要更新的貼文
     * @param block 成功時為true, 沒有變更時為失敗
     */
    suspend fun likePost(
        isSuccess: Boolean,
        post: ForumPost,
        block: suspend (Result<Boolean>) -> Unit
    ) =
        withContext(operatorDispatcher) {
            var hasUpdatedTarget = false
            //判斷是否為公告貼文
            val currentVideos = if (post.isAnnouncement) {
                announcementPosts
            } else {
                communityForumPage.posts
            }
            // For the target post: liked and isSuccess leaves it as is; liked and not isSuccess
            // unlikes it (count 3 becomes 2); not liked and isSuccess likes it (3 becomes 4); not
            // liked and not isSuccess leaves it as is.
            val updateItems = currentVideos.map { forumPost ->
                when {
                    forumPost.id != post.id -> forumPost.copy()
                    forumPost.footer.likeIsHighlight && isSuccess -> {
                        forumPost.copy()
                    }

                    forumPost.footer.likeIsHighlight -> {
                        hasUpdatedTarget = true
                        forumPost.copy(
                            footer = forumPost.footer.copy(
                                likeIsHighlight = false,
                                likeCount = forumPost.footer.likeCount - 1
                            )
                        )
                    }

                    isSuccess -> {
                        hasUpdatedTarget = true
                        forumPost.copy(
                            footer = forumPost.footer.copy(
                                likeIsHighlight = true,
                                likeCount = forumPost.footer.likeCount + 1
                            )
                        )
                    }

                    else -> {
                        forumPost.copy()
                    }
                }
            }
            // The rebuilt list is written back even when nothing changed.
            if (post.isAnnouncement) {
                mutex.withLock {
                    announcementPosts.clear()
                    announcementPosts.addAll(updateItems)
                }
            } else {
                communityForumPage = communityForumPage.copy(posts = updateItems)
            }

            // Only this Boolean result is reported; callers that need the page must call
            // getCacheForumPage themselves.
            if (hasUpdatedTarget) {
                block(Result.success(true))
            } else {
                block(Result.failure(IllegalArgumentException("No Target change.")))
            }
        }

    /**
     * 更新貼文的tag權限
     */
    suspend fun updateUserRank(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) =
        withContext(operatorDispatcher) {
            // The owner id replaces the earlier one, and from now on checkUserRank applies ranks
            // instead of skipping posts.
            ownerId = owner.id
            // Ids replace those already held, so only the supervisors of this call stay in the
            // list.
            supervisorIds.clear()
            supervisors.forEach { author ->
                supervisorIds.add(author.id)
            }

            // 開始對社團內所有post更新role
            val fetchPosts = communityForumPage.posts.map { forumPost ->
                forumPost.checkUserRank()
            }

            communityForumPage = communityForumPage.copy(posts = fetchPosts)

            getCacheForumPage(block)
        }

    /**
     * Replaces the whole page with a copy; cachePosts is left as it is, and ranks are not applied
     * to the new posts.
     */
    suspend fun updateForumPage(
        communityForumPage: CommunityForumPage,
        block: suspend (Result<CommunityForumPage>) -> Unit
    ) = withContext(operatorDispatcher) {
        this@ForumPageManager.communityForumPage = communityForumPage.copy()
        getCacheForumPage(block)
    }

    suspend fun getCacheForumPage(
        block: suspend (Result<CommunityForumPage>) -> Unit,
        isAnnouncement: Boolean = false
    ) = withContext(operatorDispatcher) {
        // The announcement page is built from a copy of the list, with every other page field left
        // at the constructor's defaults.
        val forumPage = if (isAnnouncement) {
            CommunityForumPage(
                posts = announcementPosts.toList()
            )
        } else communityForumPage

        block(Result.success(forumPage))
    }

    suspend fun updateAnnouncementPost(
        articleId: Long,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    ) = withContext(operatorDispatcher) {
        // Only the flag changes; the post stays in the page list, and announcementPosts is not
        // touched, so updateAnnouncementPostCache has to be called to refresh it.
        val updatePostItems = communityForumPage.posts.map { post ->
            if (post.id == articleId) {
                post.copy(
                    isAnnouncement = isAnnouncement
                )
            } else {
                post.copy()
            }
        }
        communityForumPage = communityForumPage.copy(posts = updatePostItems)
        block(Result.success(true))
    }

    suspend fun updateAnnouncementPostCache(
        announcementList: List<ForumPost>
    ): Unit = withContext(operatorDispatcher) {
        mutex.withLock {
            announcementPosts.clear()
            announcementPosts.addAll(announcementList)
        }
    }

    /**
     * 編輯列表頁的收藏標籤狀態
     */
    suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        isAnnouncement: Boolean,
        block: suspend (Result<Boolean>) -> Unit
    ) =
        withContext(operatorDispatcher) {
            // The list chosen here depends on the isAnnouncement argument, not on the post's own
            // flag.
            val currentList = if (isAnnouncement) announcementPosts
            else communityForumPage.posts
            val updatePostItems = currentList.map { post ->
                if (post.id == articleId) {
                    post.copy(
                        footer = post.footer.copy(
                            isBookmark = isBookmark
                        )
                    )
                } else {
                    post.copy()
                }
            }
            if (isAnnouncement) {
                mutex.withLock {
                    announcementPosts.clear()
                    announcementPosts.addAll(updatePostItems)
                }
            } else {
                communityForumPage = communityForumPage.copy(posts = updatePostItems)
            }
            block(Result.success(true))
        }

    //更新作者級別
    private suspend fun ForumPost.checkUserRank(): ForumPost = withContext(operatorDispatcher) {
        // Owner and supervisor checks are skipped until updateUserRank has stored an owner id.
        if (ownerId == -1L) return@withContext this@checkUserRank
        val authorId = header.author.id
        // Owner is checked before supervisors, so an author id in both gets Owner; everyone else
        // is reset to Normal, overwriting any earlier ranking.
        val ranking = when {
            authorId == ownerId -> Author.UserRanking.Owner
            supervisorIds.contains(authorId) -> Author.UserRanking.Supervisor
            else -> Author.UserRanking.Normal
        }
        copy(header = header.copy(author = header.author.copy(ranking = ranking)))
    }

    /**
     * 留言刪除
     *
     * @param postId 貼文id
     */
    suspend fun deletePost(
        postId: Long,
        block: suspend (Result<Long>) -> Unit
    ) = withContext(operatorDispatcher) {
        // Removes the post only from the page list, not from announcementPosts or cachePosts, and
        // reports success even when no post had that id.
        communityForumPage = communityForumPage.copy(
            posts = communityForumPage.posts.filter { it.id != postId }
        )
        block(Result.success(postId))
    }
}
