package com.privovio.stockauthorityforum.usecase.impl

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every repository call except getAccessToken runs inside withContext(dispatcher), so callers may
 * invoke these methods from the main thread. Passing a test dispatcher makes the whole class run
 * on it. fetchCount is the page size used by both loadPreviousArticle and refreshArticle.
 */
internal class ForumUseCaseImpl constructor(
    private val forumRepository: ForumRepository,
    private val fetchCount: Int,
    private val whiteListUseCase: WhiteListUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ForumUseCase {

    /**
     * 初始化單篇 [Article.Regular] 的 cache
     *
     * @param article 要被初始化的 [Article.Regular]
     * @return [Result] 若成功，[Result] 會包含初始化後的第一篇 [Article.Regular]
     *                  否則會帶出 [Throwable]
     */
    override suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular> {
        // withContext suspends the caller until the repository returns and passes on cancellation.
        // The Result is produced inside the block, so a failed Result is returned as a value and
        // is not thrown.
        return withContext(dispatcher) {
            // mapCatching turns the NoSuchElementException from first() on an empty cache list
            // into a failed Result instead of throwing to the caller. When the list has several
            // entries, only the first is returned.
            forumRepository.initCache(article).mapCatching { list ->
                list.first()
            }
        }
    }

    /**
     * 根據 [articleId] ，[articleNeedInfo] 撈取單篇文章
     *
     * @param channelId 要更新的文章頻道ID
     * @param articleId 欲更新的文章 ID
     * @param articleNeedInfo 可指定撈取的文章資訊
     *
     * @return [Result]，若成功則會包含有最新的 [Article.Regular]，否則帶出 [Throwable]
     */
    override suspend fun getForumDetail(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.getSingleArticle(
                channelId = channelId,
                articleId = articleId,
                articleNeedInfo = articleNeedInfo
            )
        }
    }

    /**
     * 根據 [articleId] 從暫存 cache 中抓取 [Article.Regular]
     *
     * @param articleId 目標要尋找的的 articleId
     *
     * @return [Result]，若成功則會包含有最新的 [Article.Regular]，否則帶出 [Throwable]
     */
    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> {
        return withContext(dispatcher) {
            forumRepository.getSingleArticleFromCache(articleId = articleId)
        }
    }

    /**
     * 根據特定 seed ID [baseArticleId] 取得指定數量的文章
     *
     * 若 seed ID 為 0 則為取得最新的文章
     *
     * @param baseArticleId 取文章的起始 seed ID
     * @param channelId 討論串的 [Article] 頻道 ID
     * @param articleNeedInfo 可以決定要撈什麼資訊
     * @return [Result]，若成功則會包含 [List] of [Article]，否則帶出 [Throwable]
     */
    override suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // A baseArticleId of 0 makes this call behave like refreshArticle. Any other value
            // pages from that seed, using the same fetchCount page size.
            forumRepository.getChannelLatestArticle(
                channelId = channelId,
                baseArticleId = baseArticleId,
                fetchCount = fetchCount,
                articleNeedInfo = articleNeedInfo
            ).mapCatching {
                // If fetching the hottest replies fails, the error is dropped and the article list
                // from the first call is returned without them, so a comment failure never fails
                // the whole load. Only a failure of getChannelLatestArticle, or an exception
                // thrown while building the comment result, reaches the caller as a failed Result.
                forumRepository.getRelevantComments(
                    articleList = it,
                    fetch = 5
                ).getOrElse { _ ->
                    return@mapCatching it
                }
            }
        }
    }

    /**
     * 根據 channelId 取得最新的 [Article]
     *
     * @param channelId 討論串的 [Article] 頻道 ID
     * @param articleNeedInfo 可以決定要撈什麼資訊
     * @return [Result]，若成功則會包含有最新的 [Article]s，否則帶出 [Throwable]
     */
    override suspend fun refreshArticle(
        channelId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // articleId = 0 is the seed value that asks for the newest articles, so this is
            // loadPreviousArticle with a fixed starting point.
            forumRepository.getChannelLatestArticle(
                channelId = channelId,
                baseArticleId = 0,
                fetchCount = fetchCount,
                articleNeedInfo = articleNeedInfo
            ).mapCatching {
                // Same fallback as loadPreviousArticle: a failed getRelevantComments yields the
                // latest articles without their hottest replies instead of a failure.
                forumRepository.getRelevantComments(
                    articleList = it,
                    fetch = 5
                ).getOrElse { _ ->
                    return@mapCatching it
                }
            }
        }
    }

    /**
     * 取得指定 channelId 最新的公告資訊
     *
     * @param channelId channelId that user want to get
     * @param needsRefresh true if force client need to get data from server
     * @return [Result]，若成功則會包含最新的 [List] of [Article.Regular]，否則帶出 [Throwable]
     */
    override suspend fun getAllAnnouncements(
        channelId: Long,
        needsRefresh: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.getAllAnnouncements(
                channelId = channelId,
                isRefresh = needsRefresh
            ).mapCatching {
                // A failure here is discarded (error is unused) and the announcements are returned
                // as fetched. Only a failure of getAllAnnouncements itself, or one thrown inside
                // this block, fails the Result.
                forumRepository.getAnnouncementsRelevantComments(
                    articleList = it,
                    fetch = 5
                ).getOrElse { error ->
                    return@mapCatching it
                }
            }
        }
    }

    /**
     * 取得更多評論
     *
     * @param baseArticle 要被取得評論的 [Article.Regular]
     * @param upperBoundArticleId 要取得評論的上限文章 ID
     * @return [Result]，若成功則會包含最新更新後的 [Article.Regular]，否則帶出 [Throwable]
     */
    override suspend fun fetchComment(
        baseArticle: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            // Arguments are positional, so their order must match fetchComments' parameter order:
            // article first, then the upper-bound ID.
            forumRepository.fetchComments(
                baseArticle,
                upperBoundArticleId
            )
        }
    }

    /**
     * 對文章按讚
     *
     * @param forumPostData 要被按讚的 [Article.Regular]
     * @return [Result] contains [GetOption]
     */
    override suspend fun likeForumPost(forumPostData: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            forumRepository.likeArticle(
                article = forumPostData
            )
        }
    }

    /**
     * 對留言進行按讚
     *
     * @param mainArticleId 留言 comment 的主文章 ID
     * @param replyArticle 要被按讚的 reply comment 的 [Article.Reply]
     * @return [Result] contains [GetOption]
     */
    override suspend fun likeReply(
        mainArticleId: Long,
        replyArticle: Article.Reply
    ): Result<GetOption> {
        return withContext(dispatcher) {
            forumRepository.likeReplyArticle(
                mainArticleId = mainArticleId,
                replyArticle = replyArticle
            )
        }
    }

    /**
     * 留言
     *
     * @param articleId 被留言的主文章 ID
     * @param reply 要建立的 [Article.Reply]
     * @param context [Context]
     * @return [Result] contains [Article.Regular] if successful
     */
    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            // Positional arguments again: the main article ID, then the reply, then the Context,
            // in the order replyArticle declares them.
            forumRepository.replyArticle(
                articleId,
                reply,
                context
            )
        }
    }

    /**
     * 從列表留言
     *
     * @param articleId 被留言的主文章 ID
     * @param reply 要建立的 [Article.Reply]
     * @param context [Context]
     * @return [Result] contains updated [List] of [Article.Regular] if successful
     */
    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.replyArticleFromList(
                articleId = articleId,
                reply = reply,
                context = context
            )
        }
    }

    /**
     * 發新文
     *
     * @param channelId 文章頻道ID
     * @param article [Article.Regular] 即將建立的文章
     * @param context [Context]
     * @return [Result] contain [Article.Regular] if successful
     */
    override suspend fun createArticle(
        channelId: Long,
        article: Article.Regular,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.createArticle(
                article = article,
                channelId = channelId,
                context = context
            )
        }
    }

    /**
     * 發布公告
     *
     * @param channelId 要被發布公告的頻道ID
     * @param article 要被發布的 [Article.Regular]
     * @param isPinned 文章是否置頂
     * @return [Result] if succeed will contain updated [List] of [Article.Regular] otherwise throw
     *                  [Throwable]
     */
    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // isPinned is passed through unchanged as originPinValue. How it is interpreted is
            // left to the repository.
            forumRepository.createOrUpdateAnnouncement(
                channelId = channelId,
                article = article,
                isPinned = isPinned
            )
        }
    }

    /**
     * 刪除文章
     *
     * @param article 要刪除的 [Article.Regular]
     * @return [Result] contains updated [List] of [Article.Regular] if successful
     */
    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.deleteArticle(article)
        }
    }

    /**
     * 刪除留言
     *
     * @param article 目標要刪除 [Article.Reply] 所屬的 [Article.Regular]
     * @param reply 要刪除的 [Article.Reply]
     * @return [Result] contains updated [List] of [Article.Regular]
     *                  if successful and a [Throwable] otherwise
     */
    override suspend fun deleteReply(article: Article.Regular, reply: Article.Reply): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.deleteReply(
                article = article,
                reply = reply
            )
        }
    }

    /**
     * 取得更新過後的 [ChannelManagers]
     *
     * @param channelId 要取得 manager 的頻道ID
     * @return [ChannelManagers] if succeed otherwise [Throwable] will be throw
     */
    override suspend fun updateManagerList(channelId: Long): Result<ChannelManagers> {
        return withContext(dispatcher) {
            forumRepository.getManagerList(channelId)
        }
    }

    /**
     * 根據 [Article.id] 找到 cache 內的文章，然後將他展開
     *
     * @param forumPostData 被展開的文章
     * @return [Result] could be success or fail with [Throwable] result
     */
    override suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.unFoldForumData(forumPostData)
        }
    }

    /**
     * 根據 [Article.id] 找到 cache 內的公告，然後將他展開
     *
     * @param forumPostData 要展開的 [Article.Regular]
     * @return [Result] contains updated [List] of [Article.Regular] if successful
     */
    override suspend fun unfoldAnnouncement(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.unfoldAnnouncement(forumPostData)
        }
    }

    /**
     * 檢查使用者的白名單權限
     *
     * @return [WhiteListInspectorResult] 白名單檢查結果
     */
    override suspend fun checkAuth(): WhiteListInspectorResult {
        // Not wrapped in withContext(dispatcher), so the white-list check runs on the caller's
        // dispatcher, unlike the repository calls in this class.
        return whiteListUseCase()
    }

    /**
     * 透過文章ID將最新的文章更新到cache內
     *
     * @param article 包含所需文章 ID 的 [Article.Regular]
     * @return 更新後的 [List] of [Article.Regular]
     */
    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.updateByCreateArticle(article)
        }
    }

    /**
     * 對文章進行檢舉
     *
     * @param article 被檢舉的 [Article.Regular]
     * @param reason 檢舉原因
     * @return [Result] contains [List] of [Article.Regular] if user impeach a [Article.Regular]
     */
    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.impeachArticle(article, reason)
        }
    }

    /**
     * 對 reply 文章進行檢舉
     *
     * @param article 被檢舉的 [Article.Regular]
     * @param reply 被檢舉的 [Article.Reply]
     * @param reason 檢舉原因
     * @return [Result] contains [List] of [Article.Regular] if user impeach a [Article.Regular]
     */
    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.impeachReply(
                article = article,
                reply = reply,
                reason = reason
            )
        }
    }

    /**
     * 根據頻道ID與文章ID取消掉該文章的公告
     *
     * @param channelId 公告所屬的頻道ID
     * @param articleId 欲取消公告的文章ID
     * @param isPinned 文章是否置頂
     * @return [Result] contains [List] of [Article.Regular] if successful
     */
    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.removeAnnouncement(
                channelId = channelId,
                articleId = articleId,
                isPinned = isPinned
            )
        }
    }

    /**
     * Also called without switching to dispatcher. The Result is passed through from the
     * repository unchanged.
     */
    override suspend fun getAccessToken(): Result<String> {
        return forumRepository.getAccessToken()
    }
}
