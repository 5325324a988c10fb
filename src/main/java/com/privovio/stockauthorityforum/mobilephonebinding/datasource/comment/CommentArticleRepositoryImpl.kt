package com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.coroutines.withContext

/**
 * Implementation for [CommentArticleRepository].
 *
 * @param oceanWeb Forum service.
 * @param dispatcherProvider The dispatcher to use for what thread or threads the coroutine uses to run on.
 */
internal class CommentArticleRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : CommentArticleRepository {

    override suspend fun getCommentList(
            articleId: Long,
            upperBoundArticleId: Long,
            fetchCount: Int
    ): Result<List<Comment>> {
        // A failed service Result passes through unchanged; only the success value is mapped.
        return withContext(dispatcherProvider.compute()) {
            oceanWeb.getComments(
                    articleId = articleId,
                    upperBoundArticleId = upperBoundArticleId,
                    pageSize = fetchCount
            ).mapCatching {
                // A null data field becomes an empty list, so a successful call with no comments
                // yields an empty list rather than null.
                it.data ?: emptyList()
            }
        }
    }
}
