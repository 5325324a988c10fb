/*
 * Keeps a local forum cache in step with three remote services. Most methods switch to the
 * injected dispatcher, call one service and, on success, convert the response into view models and
 * write them through forumCache. They then return what the cache gives back, which may be a single
 * article, the whole list, an option object or the announcements, wrapped in a Result. Images for
 * new articles and replies are compressed before upload. Likes are applied to the cache even when
 * the request fails. Opening an article through a channel first loads that channel's managers and
 * authors into the cache, then fetches the article.
 */
package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Comment as OceanComment
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository over the web clients and forumCache. Blocking work runs on the dispatcher, which
 * defaults to Dispatchers.IO, and image compression defaults to a fresh ImageFileUtil.
 */
internal class ForumRepositoryImpl(
    private val commonWeb: CommonWeb,
    internal val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    internal val forumCache: ForumCache,
    private val imageFileUtil: ImageFileUtil = ImageFileUtil(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ForumRepository {
    override suspend fun createArticle(
        article: Article.Regular,
        channelId: Long,
        context: Context,
    ): Result<Article.Regular> = withContext(dispatcher) {
        // The article's content is sent as the title, every stock tag is sent as
        // StockTag.Unchanged, and images that produce no compressed file are dropped by
        // mapNotNull.
        val result = mobileOceanWeb.createArticle(
            title = article.content,
            permission = ArticleAppendClubParam(channelId, false),
            articleAppendParam = ArticleAppendParam(
                stockTags = article.stockTags.map { stockTag ->
                    ArticleStockTag(
                        stockId = stockTag.stockId,
                        stockTag = StockTag.Unchanged,
                    )
                },
                imageFiles = article.imageSourceList.mapNotNull { source ->
                    getResizeImageFile(context, source)
                },
            )
        )
        // mapCatching turns the exception thrown below, or one from the cache, into a failed
        // Result instead of letting it escape.
        result.mapCatching { response ->
            // A successful call can still carry a failed creation
            if (response.isSuccess != true) {
                // If errorMessage is null, the message is the text "null".
                throw IllegalStateException(response.errorMessage.toString())
            }
            val articleId = response.newArticleId
            // A response without a new id stores the article under id 0.
            val localArticle = article.copy(articleId = articleId ?: 0L)
            forumCache.createArticle(
                articleId = localArticle.articleId,
                article = localArticle
            )
        }
    }

    /**
     * Returns null when the image has no file path, so callers can skip it or send no image.
     */
    private fun getResizeImageFile(context: Context, image: Image): File? =
        image.filePath?.let { filePath ->
            imageFileUtil.getCompressImageFile(
                context = context,
                uri = filePath,
            )
        }

    /**
     * Groups the replies of each relevant comment by its head article id,
     * skipping comments whose author cannot be resolved.
     */
    internal suspend fun List<RelevantComment>.toReplayMap(): Map<Long, List<Article.Reply>> {
        // LinkedHashMap keeps the order of the input list. If two entries share a headArticleId,
        // the later one replaces the earlier.
        val replyMap = LinkedHashMap<Long, List<Article.Reply>>()
        for (relevantComment in this) {
            // A comment is dropped when it has no memberChannelId or when the cache holds no
            // author for that channel, so replies appear only for authors already cached.
            val comments = relevantComment.comments.mapNotNull { comment ->
                val memberChannelId = comment.memberChannelId ?: return@mapNotNull null
                val author = forumCache.getAuthorByMemberChannelId(memberChannelId)
                author?.let {
                    // The author info is rebuilt from the cached channel name and image, and each
                    // comment is marked as an ArticleReply.
                    OceanComment(
                        comment.id,
                        OceanArticleType.ArticleReply,
                        AuthorInfo(memberChannelId, author.channelName, null, null, author.image, null),
                        comment.content,
                        comment.imageUrl,
                        null,
                        comment.cTime?.toLong(),
                        0,
                        true,
                        false,
                        false,
                        0
                    )
                }
            }
            // A head article still gets an entry, from getReplyList of an empty list, when none of
            // its comments could be resolved.
            replyMap[relevantComment.headArticleId] = Article.getReplyList(comments)
        }
        return replyMap
    }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The pinned flag and article id go to the server, which decides whether to create or
        // update.
        val apiResult = oceanWeb.createOrUpdateAnnouncement(channelId, article.articleId, isPinned)

        // The cache is changed only when the call succeeded and the body reports isSuccess true. A
        // body with false or null leaves the cache untouched.
        if (apiResult.isSuccess && apiResult.getOrThrow().isSuccess == true) {
            forumCache.updateByCreateAnnouncement(article)
        }

        // A transport failure becomes a failed Result. Otherwise the current cached announcements
        // are returned, and exceptions from the cache are caught and returned as a failure too.
        runCatching { apiResult.map { forumCache.getAllAnnouncements() } }.getOrElse {
            return@withContext Result.failure(
                it
            )
        }
    }

    override suspend fun deleteArticle(
        article: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val apiResult = oceanWeb.deleteArticle(articleId = article.articleId)

        runCatching {
            apiResult.map {
                // The cache returns null when it cannot delete, and that yields an empty list.
                forumCache.deleteArticle(articleId = article.articleId)?.getAll() ?: listOf()
            }
        }.getOrElse {
            return@withContext Result.failure(
                it
            )
        }
    }

    override suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>> = withContext(dispatcher){
        // Replies are deleted through the same endpoint as articles, using the reply's own id. The
        // cache removal is keyed by the parent article id plus the reply id.
        val apiResult = oceanWeb.deleteArticle(articleId = reply.articleId)

        runCatching {
            apiResult.map {
                forumCache.deleteReply(articleId = article.articleId, reply.articleId).getAll()
            }
        }.getOrElse {
            return@withContext Result.failure(it)
        }
    }

    override suspend fun fetchComments(
        article: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> = withContext(dispatcher) {
        // Pages of 10 comments. upperBoundArticleId is passed on as the upper bound for the next
        // page.
        oceanWeb
            .getComments(
                articleId = article.articleId,
                upperBoundArticleId = upperBoundArticleId,
                pageSize = 10
            )
            .map { body ->
                val data = body.data.orEmpty().distinct()
                // Duplicate comments, by equality, are removed before conversion, and a null body
                // yields an empty reply list.
                val replyList = Article.getReplyList(data)
                // The cache appends the page to the article and returns the updated article.
                forumCache.loadMoreComment(replyList, article)
            }
    }

    /**
     * Runs on the caller's context, not the dispatcher. A null token becomes an empty string.
     */
    override suspend fun getAccessToken(): Result<String> {
        return commonWeb
            .getAccessToken()
            .map { response -> response.accessToken.orEmpty() }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        isRefresh: Boolean
    ): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            // Serve the cached announcements unless a refresh is requested
            val cachedAnnouncements: List<Article.Regular> = forumCache.getAllAnnouncements()
            // An empty cache always triggers a fetch, even when isRefresh is false.
            if (cachedAnnouncements.isNotEmpty() && !isRefresh) {
                return@withContext Result.success(cachedAnnouncements)
            }

            // Items without an article, or whose conversion returns null, are skipped.
            val response = oceanWeb
                .getAllAnnouncements(channelId = channelId)
                .mapCatching { articles ->
                    articles.list.orEmpty()
                }
                .mapCatching { articles ->
                    articles.mapNotNull { item ->
                        item.article?.let { Article.getViewData(it) }
                    }
                }
            // A failed fetch leaves the cache as it is, and the method still returns success with
            // whatever the cache holds.
            if (response.isSuccess) {
                forumCache.updateAnnouncements(articles = response.getOrThrow())
            }

            return@withContext Result.success(forumCache.getAllAnnouncements())
        }

    override suspend fun getAnnouncementsRelevantComments(
        articleList: List<Article.Regular>,
        fetch: Long
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        updateAnnouncementsRelevantComments(articleList, fetch)
    }

    override suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>> =
        withContext(dispatcher) {
            // A channel missing its id, name or image is skipped. If ids repeat, associateBy keeps
            // the last entry.
            oceanWeb.getSimpleChannelInfo(channelIds = channelIds).mapCatching { body ->
                body.channelInfo.orEmpty().mapNotNull { channelInfo ->
                    Author(
                        channelId = channelInfo.channelId ?: return@mapNotNull null,
                        channelName = channelInfo.channelName ?: return@mapNotNull null,
                        image = channelInfo.image ?: return@mapNotNull null
                    )
                }.associateBy { it.channelId }.also {
                    // Also stores the map in the cache, which the reply conversion later reads to
                    // resolve authors.
                    forumCache.updateManagerChannelIdMap(map = it)
                }
            }
        }

    override suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        @androidx.annotation.IntRange(from = 0, to = 20) fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Fetches forward from baseArticleId (isFetchPrev is false) for this one channel, at most
        // fetchCount items per the 0 to 20 range.
        oceanWeb.getChannelLatestArticle(
            baseArticleId = baseArticleId,
            fetchCount = fetchCount,
            isFetchPrev = false,
            channelIds = listOf(channelId),
            articleNeedInfo = articleNeedInfo
        ).map {
            // Null entries, and entries that getViewData cannot convert, are dropped before the
            // list is merged into the cache. The cache's resulting list is returned.
            it.articles.orEmpty().mapNotNull { article ->
                Article.getViewData(article ?: return@mapNotNull null)
            }.let { articles ->
                forumCache.updateFromCache(list = articles)
            }
        }
    }

    override suspend fun getManagerList(channelId: Long): Result<ChannelManagers> =
        withContext(dispatcher) {
            // A missing creator gives authorId 0, and null managers or null manager ids are
            // skipped.
            oceanWeb.getManagerList(channelId, ChannelNeedInfo()).mapCatching { body ->
                ChannelManagers(
                    authorId = body.creator?.channelId ?: 0L,
                    managersIdList = body.managers.orEmpty().mapNotNull {
                        it?.channelId
                    }
                ).also {
                    // The creator's id is appended so that the author's channel info is fetched
                    // together with the managers'. For managers [7, 9] with creator 3, the request
                    // asks for [7, 9, 3].
                    val idList = it.managersIdList.toMutableList().apply {
                        add(it.authorId)
                    }
                    // The result is ignored. A failure here does not stop the managers from being
                    // stored, and success only matters for filling the cache.
                    getChannelInfo(channelIds = idList)
                    // The cache is initialised after the channel info request has completed.
                    forumCache.initChannelManagers(
                        channelManagers = it
                    )
                }
            }
        }

    override suspend fun getRelevantComments(
        articleList: List<Article.Regular>,
        fetch: Long
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        updateRelevantComments(articleList, fetch)
    }

    override suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<Article.Regular> = withContext(dispatcher) {
        // A failed request returns its exception as a failed Result straight away.
        val singleArticle = oceanWeb.getSingleArticle(articleId, articleNeedInfo).getOrElse { exception ->
            return@withContext Result.failure(exception)
        }
        // Missing article data, or an article that getViewData cannot convert, throws from the
        // call itself and is not wrapped in a Result.
        val article = singleArticle.data?.article ?: throw IllegalStateException("Article Data is Null")
        val commentBody = singleArticle.data?.commentResult?.distinct()
        val viewData = Article.getViewData(article = article) ?: throw IllegalStateException("Article Data is Null")
        // The fetched comments, deduplicated, replace any replyList the converted article had.
        val fullData = viewData.copy(
            replyList = Article.getReplyList(list = commentBody ?: emptyList())
        )
        // The merged cache value is discarded, and the freshly built article is returned instead.
        // first() throws if the cache returns an empty list.
        forumCache.updateFromCache(list = listOf(fullData)).first()
        return@withContext Result.success(fullData)
    }

    override suspend fun getSingleArticle(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> = withContext(dispatcher) {
        // Managers and channel authors are loaded first, so the cache can resolve them for the
        // article. Its result, success or failure, is ignored.
        getManagerList(channelId = channelId)
        return@withContext getSingleArticle(articleId = articleId, articleNeedInfo = articleNeedInfo)
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> = withContext(dispatcher) {
        // Any exception from the cache lookup is returned as a failure. A missing article may come
        // back as success with null.
        return@withContext kotlin.runCatching { forumCache.getSingleArticle(articleId = articleId) }
    }

    override suspend fun initCache(
        article: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        runCatching {
            // Merges the given article into the cache and returns the cache's resulting list.
            forumCache.updateFromCache(listOf(article))
        }
    }

    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // A failed impeachment is passed on as is; the cache is only touched on success.
        oceanWeb.impeachArticle(
            articleId = article.articleId,
            reason = reason
        ).mapCatching {
            // On success the article is removed locally. A null result from the cache yields an
            // empty list.
            forumCache.deleteArticle(articleId = article.articleId)?.getAll() ?: emptyList()
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.impeachArticle(
            articleId = reply.articleId,
            reason = reason
        ).mapCatching {
            // The reported reply is removed from its parent article in the cache, and the full
            // list is returned.
            forumCache.deleteReply(
                articleId = article.articleId,
                replyId = reply.articleId
            ).getAll()
        }
    }

    //#region Crud
    override suspend fun likeArticle(article: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            val articleId = article.articleId
            // Both branches apply the like to the cache in the same way. A network failure is
            // therefore not reported: the result is a success unless the cache call itself throws.
            mobileOceanWeb.likeArticle(articleId).fold(
                onSuccess = {
                    val forum = forumCache.likeArticle(article)
                    return@withContext Result.success(forum)
                },
                onFailure = {
                    // The like is applied to the cache even when the request fails
                    runCatching {
                        forumCache.likeArticle(article)
                    }
                }
            )
        }
    }

    override suspend fun likeReplyArticle(
        mainArticleId: Long,
        replyArticle: Article.Reply
    ): Result<GetOption> {
        return withContext(dispatcher) {
            val articleId = replyArticle.articleId
            // The request uses the reply's id, while the cache locates the reply by mainArticleId.
            mobileOceanWeb.likeArticle(articleId)
                .fold(
                    onSuccess = {
                        val forum = forumCache.likeReplyArticle(mainArticleId, replyArticle)
                        return@withContext Result.success(forum)
                    },
                    onFailure = {
                        runCatching {
                            forumCache.likeReplyArticle(mainArticleId, replyArticle)
                        }
                    }
                )
        }
    }

    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // isPinned is sent as isTop, and the article id is sent as the position id.
            oceanWeb.removeAnnouncements(
                channelIds = channelId,
                isTop = isPinned,
                positionId = articleId
            ).onSuccess { response ->
                if (response.isSuccess == true) {
                    // The announcement is removed locally only when the body reports success.
                    forumCache.removeAnnouncement(articleId)
                }
            }.mapCatching {
                // A body without success still returns the unchanged cached announcements. Only a
                // transport failure, or an exception from the cache, becomes a failure.
                forumCache.getAllAnnouncements()
            }
        }
    }

    //#endregion

    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular> = withContext(dispatcher) {
        // Returns only the article the reply was added to.
        postReply(articleId, reply, context).mapCatching { it.getSingle() }
    }

    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Returns the whole cached list after the reply is added.
        postReply(articleId, reply, context).mapCatching { it.getAll() }
    }

    /**
     * Sends an empty token, no anonymity and the compressed image, or no image when there is no
     * file path. On success it adds the reply to the cache and returns the cache's option object.
     */
    private suspend fun postReply(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<GetOption> = mobileOceanWeb.replyArticle(
        token = String(),
        articleId = articleId,
        content = reply.content,
        anonymous = false,
        image = getResizeImageFile(context, reply.image)
    ).mapCatching { response ->
        // 0 and -1 are the accepted error codes
        val errorCode = response.errorCode
        // Any other code, null included, fails through error(), with the code as the message. For
        // example, errorCode 5 yields a failed Result with the message "5".
        if (errorCode != -1 && errorCode != 0) {
            error(errorCode)
        }
        // A missing new id stores the reply with id 0.
        val newReply = reply.copy(
            articleId = response.newArticleId ?: 0
        )
        forumCache.replyArticle(
            articleId = articleId,
            reply = newReply
        )
    }

    override suspend fun unFoldForumData(
        forumPostData: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        kotlin.runCatching {
            // The cache computes the unfolded list, and that list is then merged back into the
            // cache. The merged list is returned.
            val dataList = forumCache.unFoldForumData(forumPostData)
            forumCache.updateFromCache(dataList)
        }
    }

    override suspend fun unfoldAnnouncement(announcement: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            runCatching {
                // The unfolded announcements replace the cached ones, and the full cached list is
                // read back afterwards.
                val newAdvertisement = forumCache.unfoldAnnouncement(announcement)
                forumCache.updateAnnouncements(newAdvertisement)
                forumCache.getAllAnnouncements()
            }
        }
    }

    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            runCatching {
                // Any exception from the cache update is returned as a failed Result.
                forumCache.updateByCreateArticle(article)
            }
        }
    }
}
