/*
 * Keeps one post and its replies in memory and applies local changes to it: expanding the text,
 * liking the post or a reply, adding a reply, setting the bookmark, and marking each reply
 * author's rank. Every method runs its body on the injected dispatcher through withContext and
 * reports through the suspend block instead of a return value. The state shared by all methods is
 * cachedDetail, which is replaced on each change, plus ownerId and supervisorIds, which only
 * updateUserRank sets. cachePostDetail must run before the post-specific methods, because they
 * compare the given id with the cached post's id and report an IllegalArgumentException when the
 * two differ.
 */
package com.privovio.community.model.postdetail

import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.community.variable.postdetail.Reply
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The block callbacks are called inside withContext(dispatcher), so callers receive results on
 * this dispatcher, not on the thread they called from.
 */
class PostDetailManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Never mutated in place; each change builds a new PostDetail with copy and reassigns this
     * field, and getCacheDetail hands out a copy() of it.
     */
    private var cachedDetail: PostDetail = PostDetail.empty()
    /**
     * -1 means no owner is known yet. While it stays -1, the rank step in cachePostDetail and
     * updateUserRank leaves every reply unchanged.
     */
    private var ownerId: Long = -1
    /**
     * Each updateUserRank call replaces the ids, so only its supervisors stay listed.
     */
    private val supervisorIds = mutableListOf<Long>()

    /**
     * 紀錄貼文內容
     *
     * @param postDetail 合併後的貼文內容
     * @param block 取得內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun cachePostDetail(postDetail: PostDetail, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {
            // 重新設定用戶地位標記
            val replies = postDetail.replies.map {

                // The branches are checked in order, so an author whose id equals ownerId is
                // ranked Owner even if that id is also in supervisorIds. For example, with ownerId
                // 7 and supervisors [7, 9], author 7 becomes Owner, author 9 Supervisor and author
                // 3 Normal.
                when {
                    // 未取得版主
                    ownerId == -1L -> {
                        it
                    }

                    // 動態是版主
                    it.author.id == ownerId -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Owner))
                    }

                    // 本則回覆是小編
                    supervisorIds.contains(it.author.id) -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Supervisor))
                    }

                    // 本則回覆是一般用戶
                    else -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Normal))
                    }

                }

            }

            // Only the replies are re-ranked; the post in postDetail is stored as given, and any
            // cached state from an earlier post is dropped.
            cachedDetail = postDetail.copy(replies = replies)

            // Reports the new cache through getCacheDetail, so a postDetail whose post id is -1
            // still ends in DetailDefaultException.
            getCacheDetail(block)
        }

    /**
     * 清除緩存資料
     *
     */
    fun clearCache() {
        // Resets only the post; ownerId and supervisorIds are kept, so the next cachePostDetail
        // still ranks replies with them.
        cachedDetail = PostDetail.empty()
    }

    /**
     * 展開文章
     *
     * @param post 查詢貼文
     * @param block  取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun expandPost(post: ForumPost, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // 保留高亮狀態 貼文展開
            if (post.id == cachedDetail.post.id) {

                // Only the post's message is expanded. Replies keep their own hasExpanded.
                val message = cachedDetail.post.message.copy(hasExpanded = true)
                val newPost = cachedDetail.post.copy(message = message)

                // Calling this again on an already expanded post is harmless: it sets the same
                // true value and reports success again.
                cachedDetail = cachedDetail.copy(post = newPost)

                getCacheDetail(block)
            } else {
                // 尚未紀錄該張貼文
                block(Result.failure(IllegalArgumentException("Request Post is not the same to cache hold.")))
            }

        }

    /**
     * 取得紀錄貼文內容
     *
     * @param block  取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun getCacheDetail(block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // 尚未紀錄貼文
            if (cachedDetail.post.id == -1L) {
                // A cached post id of -1 counts as nothing cached, so every method that reports
                // through here fails in that case instead of passing on the empty detail.
                block(Result.failure(DetailDefaultException()))
                return@withContext
            }

            // Callers get a copy() of the cache, so reassigning fields on their result does not
            // change cachedDetail.
            block(Result.success(cachedDetail.copy()))
        }

    /**
     * 喜歡貼文或取消喜歡
     *
     * @param isSuccess 伺服器調整狀態成功/失敗
     * @param post 貼文內容
     * @param block 取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun likePost(isSuccess: Boolean, post: ForumPost, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // 保留高亮狀態 送出喜歡狀態
            if (post.id == cachedDetail.post.id) {
                // As in likeReply, a highlighted post is unliked only when isSuccess is false,
                // which undoes a like the server refused. For example, 5 highlighted becomes 4 and
                // not highlighted, and with true it stays at 5. Liking applies whatever isSuccess
                // is.
                if (cachedDetail.post.footer.likeIsHighlight) {
                    // 取消喜歡
                    if (!isSuccess) {

                        var likeNumber = cachedDetail.post.footer.likeCount

                        likeNumber--

                        val footer = cachedDetail.post.footer.copy(
                            likeCount = likeNumber,
                            likeIsHighlight = false
                        )
                        val newPost = cachedDetail.post.copy(footer = footer)

                        cachedDetail = cachedDetail.copy(post = newPost)
                    }

                } else {
                    val footer = cachedDetail.post.footer.copy(
                        likeCount = cachedDetail.post.footer.likeCount + 1,
                        likeIsHighlight = true
                    )
                    val newPost = cachedDetail.post.copy(footer = footer)

                    cachedDetail = cachedDetail.copy(post = newPost)
                }

                // Reached also when nothing changed (highlighted and isSuccess true), so the
                // caller still receives the current detail.
                getCacheDetail(block)

            } else {
                block(Result.failure(IllegalArgumentException("Request Post is not the same to cache hold.")))
            }

        }

    /**
     * 喜歡回應或取消喜歡
     *
     * @param isSuccess 伺服器調整狀態成功/失敗
     * @param reply 回應貼文內容
     * @param block 取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun likeReply(isSuccess: Boolean, reply: Reply, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // Matches by reply id only; unlike the post methods, this does not check that the
            // cached post is the one the reply belongs to.
            val cached = cachedDetail.replies.firstOrNull { it.id == reply.id }

            val result = if (cached != null) {

                // 保留高亮狀態 送出喜歡狀態
                val replies = cachedDetail.replies.map {

                    if (it.id == reply.id) {

                        // Same rule as for the post: with likeCount 2 and no highlight, the result
                        // is 3 and highlighted whatever isSuccess is; with 2 and highlighted,
                        // isSuccess false gives 1 and not highlighted, and true leaves 2.
                        if (it.footer.likeIsHighlight) {
                            // 取消喜歡
                            if (isSuccess) {
                                it.copy()
                            } else {
                                val new = it.footer.copy(
                                    likeCount = it.footer.likeCount - 1,
                                    likeIsHighlight = false
                                )
                                it.copy(footer = new)
                            }

                        } else {
                            val new = it.footer.copy(
                                likeCount = it.footer.likeCount + 1,
                                likeIsHighlight = true
                            )
                            it.copy(footer = new)
                        }

                    } else {
                        // 拷貝其他回應貼文
                        it.copy()
                    }

                }

                // Replaced inside the found branch only, so an unknown reply id leaves the cache
                // untouched.
                cachedDetail = cachedDetail.copy(replies = replies)
                // Built here rather than through getCacheDetail, so the -1 post id check does not
                // run for reply likes.
                Result.success(cachedDetail.copy())

            } else {
                Result.failure(IllegalArgumentException("Like Reply is not in cache hold replies."))
            }

            // A single call delivers either the success or the failure result.
            block(result)
        }


    /**
     * 回應貼文
     *
     * @param author 回應者
     * @param post 貼文內容
     * @param replyId 回應編號
     * @param time 送出時間
     * @param text 留言文字內容
     * @param images 圖片列表
     * @param block 取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun replyPost(
            author: Author,
            post: ForumPost,
            replyId: Long,
            time: Calendar,
            text: String,
            images: List<Image>,
            block: suspend (Result<PostDetail>) -> Unit
    ) =
        withContext(dispatcher) {

            if (post.id == cachedDetail.post.id) {

                // A new reply starts with zero likes and replies, not highlighted, not bookmarked
                // and collapsed; createTime and updateTime both take the given time.
                val reply = Reply(
                    id = replyId,
                    createTime = time,
                    updateTime = time,
                    author = author,
                    message = PostMessage(
                        text = text,
                        hasExpanded = false,
                        images = images,
                        video = null
                    ),
                    footer = PostFooter(
                        likeCount = 0,
                        replyCount = 0,
                        likeIsHighlight = false,
                        isBookmark = false
                    )
                )

                val mutableReplies = cachedDetail.replies.toMutableList()
                mutableReplies.add(reply)

                if (mutableReplies.size > 1) // 如果回文小於等於 1 則不需要排序
                    // Sorted newest first by updateTime, so the new reply takes its place by time,
                    // not at the end. For example, replies at 10:00 and 09:00 plus one at 10:30
                    // give 10:30, 10:00, 09:00; a reply stamped 09:30 would land between the two.
                    mutableReplies.sortByDescending { it.updateTime }

                // Counts up from the cached replyCount, not from the list size, so a count of 12
                // becomes 13 even if fewer replies are loaded.
                val footer = cachedDetail.post.footer.copy(replyCount = cachedDetail.post.footer.replyCount + 1)
                val newPost = cachedDetail.post.copy(footer = footer)

                // 回應新增 使留言數+1
                cachedDetail = cachedDetail.copy(post = newPost, replies = mutableReplies)

                getCacheDetail(block)

            } else {
                block(Result.failure(IllegalArgumentException("Request Post is not the same to cache hold.")))
            }

        }


    /**
     * 更新貼文收藏狀態
     *
     * @param articleId 貼文編號
     * @param isBookmark 收藏狀態
     * @param block 取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun updateBookmarkPost(articleId: Long, isBookmark: Boolean, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // Sets the state to the given value rather than toggling it, so repeating a call with
            // the same isBookmark changes nothing.
            if (articleId == cachedDetail.post.id) {

                val footer = cachedDetail.post.footer.copy(isBookmark = isBookmark)
                val newPost = cachedDetail.post.copy(footer = footer)

                cachedDetail = cachedDetail.copy(post = newPost)

                getCacheDetail(block)

            } else {
                block(Result.failure(IllegalArgumentException("Request Post is not the same to cache hold.")))
            }
        }

    /**
     * 更新看版用戶地位標記
     *
     * @param owner 版主資訊
     * @param supervisors 小編列表
     * @param block 取得貼文內容[Result.success]或初始化失敗[Result.failure]
     */
    suspend fun updateUserRank(owner: Author, supervisors: List<Author>, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(dispatcher) {

            // The owner and the supervisors are both replaced.
            this@PostDetailManager.ownerId = owner.id
            // Clearing first drops supervisors who are no longer in the list; an empty list leaves
            // only the owner ranked above Normal.
            supervisorIds.clear()
            supervisors.forEach {
                supervisorIds.add(it.id)
            }

            // 重新設定用戶地位標記
            val replies = cachedDetail.replies.map {

                // Same rules as in cachePostDetail; an owner whose id is -1 turns the step off and
                // keeps each reply's previous rank.
                when {
                    // 未取得版主
                    ownerId == -1L -> {
                        it
                    }

                    // 動態是版主
                    it.author.id == ownerId -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Owner))
                    }

                    // 本則回覆是小編
                    supervisorIds.contains(it.author.id) -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Supervisor))
                    }

                    // 本則回覆是一般用戶
                    else -> {
                        it.copy(author = it.author.copy(ranking = Author.UserRanking.Normal))
                    }

                }

            }

            // Applied to the replies already cached, so a rank change shows up without loading the
            // post again.
            cachedDetail = cachedDetail.copy(replies = replies)

            getCacheDetail(block)
        }

}
