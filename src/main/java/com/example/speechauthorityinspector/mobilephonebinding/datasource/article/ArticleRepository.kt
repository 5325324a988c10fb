package com.example.speechauthorityinspector.mobilephonebinding.datasource.article

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo

/**
 * Repository for the articles of a channel.
 */
interface ArticleRepository {

    /**
     * Get the latest articles of a channel, older than [baseArticleId] (0 for the newest).
     */
    suspend fun getChannelLatestArticle(
            channelId: Long,
            baseArticleId: Long,
            fetchCount: Int,
            articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article>>
}
