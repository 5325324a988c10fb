/*
 * Fetches a channel's latest articles from the repository on the compute dispatcher, then passes
 * them to the authority filter keyed by each author's channel id. A failed fetch becomes an empty
 * list, so the filter always runs and its Result is what callers receive.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.example.speechauthorityinspector.mobilephonebinding.datasource.article.ArticleRepository
import kotlinx.coroutines.withContext

/**
 * 最新文章
 */
class GetHadAuthorityLatestArticleUseCase(
    private val articleRepository: ArticleRepository,
    private val filterHadAuthorityUserUseCase: FilterHadAuthorityUserUseCase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) {

    /**
     * The fetch and the filtering both run inside withContext on the compute dispatcher, so
     * callers may invoke this from any dispatcher.
     */
    suspend operator fun invoke(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        articleNeedInfo: ArticleNeedInfo,
    ): Result<List<Article>> = withContext(dispatcherProvider.compute()) {
        // All four arguments pass unchanged to the repository.
        val articles = getComment(
            articleId,
            upperBoundArticleId,
            count,
            articleNeedInfo,
        )
        // Articles with no authorInfo give the filter a null key.
        return@withContext filterHadAuthorityUserUseCase(articles, { article ->
            article.authorInfo?.channelId
        })
    }

    /**
     * Failed requests yield an empty list.
     */
    private suspend fun getComment(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        articleNeedInfo: ArticleNeedInfo,
    ): List<Article> {
        // getOrNull drops the failure cause, so callers cannot tell a failed fetch from an empty
        // result.
        return articleRepository
            .getChannelLatestArticle(
                articleId,
                upperBoundArticleId,
                count,
                articleNeedInfo,
            ).getOrNull() ?: emptyList()
    }
}
