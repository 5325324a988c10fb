package com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment

import com.privovio.backend2.ocean.service.api.variable.Comment

/**
 * Repository for comment of article.
 */
interface CommentArticleRepository {

    /**
     * Get latest comment list of a specific artile.
     * @param articleId The article id.
     * @param upperBoundArticleId 所要取得的評論最新Id，若要拿"最新"評論，直接帶0。
     * @param fetchCount 取得幾則評論。
     */
    suspend fun getCommentList(
            articleId: Long,
            upperBoundArticleId: Long,
            fetchCount: Int
    ): Result<List<Comment>>
}
