/*
 * Fetches the newest articles of a single channel from the forum service, switching to the compute
 * dispatcher and handing back the service result as a plain list wrapped in a Result.
 */
package com.privovio.stockauthorityforum.mobilephonebinding.datasource.article

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.example.speechauthorityinspector.mobilephonebinding.datasource.article.ArticleRepository
import kotlinx.coroutines.withContext

/**
 * Implementation for [ArticleRepository].
 *
 * @param oceanWeb Forum service.
 * @param dispatcherProvider The dispatcher to use for what thread or threads the coroutine uses to run on.
 */
internal class ArticleRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : ArticleRepository {

    /**
     * The one channel id is wrapped in a single-item list for the service, and isFetchPrev is
     * always passed as false.
     */
    override suspend fun getChannelLatestArticle(
            channelId: Long,
            baseArticleId: Long,
            fetchCount: Int,
            articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article>> {
        return withContext(dispatcherProvider.compute()) {
            oceanWeb.getChannelLatestArticle(
                    baseArticleId = baseArticleId,
                    fetchCount = fetchCount,
                    isFetchPrev = false,
                    channelIds = listOf(channelId),
                    articleNeedInfo = articleNeedInfo
            ).mapCatching {
                // A null article list becomes an empty list and null entries are dropped, so [a,
                // null, b] yields [a, b]; a failed service Result passes through unchanged.
                it.articles?.filterNotNull() ?: emptyList()
            }
        }
    }
}
