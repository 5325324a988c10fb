package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Forum repository backed by [OceanWeb] that keeps the [ForumCache] in sync with fetched data.
 */
class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ForumRepository {

    override suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>> =
        withContext(dispatcher) {
            oceanWeb.getSimpleChannelInfo(channelIds = channelIds).mapCatching { body ->
                body.channelInfo.orEmpty().mapNotNull { channelInfo ->
                    Author(
                        channelId = channelInfo.channelId ?: return@mapNotNull null,
                        userName = channelInfo.channelName ?: return@mapNotNull null,
                        avatar = channelInfo.image ?: return@mapNotNull null
                    )
                }.associateBy { it.channelId }.also {
                    // Only channels with id, name and image all non-null reach the cache; with a
                    // duplicate channelId, associateBy keeps the last one.
                    forumCache.updateManagerChannelIdMap(newMap = it)
                }
            }
        }

    /**
     * The fetchCount range is a lint annotation and is not checked at runtime.
     */
    override suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        @androidx.annotation.IntRange(from = 0, to = 20) fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.getChannelLatestArticle(
            baseArticleId = baseArticleId,
            fetchCount = fetchCount,
            isDesc = false,
            channelIds = listOf(channelId),
            needInfo = articleNeedInfo
        ).map {
            // Unlike mapCatching above, map does not catch, so an exception thrown here propagates
            // to the caller instead of becoming a failed Result.
            it.articles.orEmpty().mapNotNull { article ->
                Article.getViewData(article ?: return@mapNotNull null)
            }.let { articles ->
                forumCache.updateFromCache(articles = articles)
            }
        }
    }

    override suspend fun getManagerList(channelId: Long): Result<ChannelManagers> =
        withContext(dispatcher) {
            oceanWeb.getManagerList(channelId, ChannelNeedInfo()).mapCatching { body ->
                ChannelManagers(
                    authorId = body.creator?.channelId ?: 0L,
                    managersIdList = body.managers.orEmpty().mapNotNull {
                        it?.channelId
                    }
                ).also {
                    // The creator's id is appended to the managers, and it is 0L when the response
                    // has no creator.
                    val idList = it.managersIdList.toMutableList().apply {
                        add(it.authorId)
                    }
                    // Called only to refresh the cache's manager channel map; its Result is never
                    // read, so a failure there does not fail this call.
                    getChannelInfo(channelIds = idList)
                    forumCache.initChannelManagers(
                        cache = it
                    )
                }
            }
        }

    companion object
}
