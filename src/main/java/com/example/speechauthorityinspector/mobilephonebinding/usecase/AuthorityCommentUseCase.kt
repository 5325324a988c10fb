/*
 * Pages through an article's comments with GetHadAuthorityCommentUseCase, keeping only the
 * filtered comments, until at least count are gathered or the source runs out. A cursor
 * (lastArticleId) and an end flag (hasMoreComments) persist between calls, so each call continues
 * where the previous one stopped. resetLastArticleId must be called to start over. The size of
 * each raw page decides whether more comments exist, while only the filtered part is returned.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.coroutines.withContext

class AuthorityCommentUseCase(
    private val getHadAuthorityCommentUseCase: GetHadAuthorityCommentUseCase,
    private val userChannelId: Long? = null,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) {

    /**
     * Holds the articleId of the last raw comment seen, and is 0 until a page has loaded.
     */
    private var lastArticleId: Long = 0L

    /**
     * Set to false once a page returns fewer raw comments than requested. After that, every call
     * returns an empty list until reset.
     */
    private var hasMoreComments: Boolean = true


    suspend fun getAuthorityCommentUntilEnough(
        articleId: Long,
        upperBoundArticleId: Long = lastArticleId,
        count: Int = 5,
    ): List<Comment> {
        return withContext(dispatcherProvider.compute()) {
            val resultCommentList = mutableListOf<Comment>()

            // The list is new at this point, so only the end flag can cause this early return.
            if (resultCommentList.size >= count || !hasMoreComments) {
                return@withContext resultCommentList
            }

            val getHadAuthorityCommentResult = getHadAuthorityCommentUseCase(
                articleId = articleId,
                upperBoundArticleId = upperBoundArticleId,
                count = count,
                userChannelId = userChannelId,
            )

            val filterPackage = getHadAuthorityCommentResult.getOrNull()
            val originalCommentList = filterPackage?.originalList.orEmpty()
            val filteredCommentList = filterPackage?.filteredList.orEmpty()
            resultCommentList.addAll(filteredCommentList)
            // Example: with count 5, a page of 3 raw comments marks the last page, even if all 3
            // pass the filter.
            hasMoreComments = originalCommentList.size >= count
            // An empty raw page leaves the cursor unchanged and returns what has been collected.
            val newLastArticleId = originalCommentList.lastOrNull()?.articleId ?: return@withContext resultCommentList
            lastArticleId = newLastArticleId

            if (resultCommentList.size >= count || !hasMoreComments) {
                return@withContext resultCommentList
            }

            // Keep fetching pages until enough filtered comments are collected or none remain
            while (resultCommentList.size < count && hasMoreComments) {
                val newGetHadAuthorityCommentResult = getHadAuthorityCommentUseCase(
                    articleId = articleId,
                    upperBoundArticleId = lastArticleId,
                    count = count,
                    userChannelId = userChannelId,
                )
                val newFilterPackage = newGetHadAuthorityCommentResult.getOrNull()
                val newOriginalCommentList = newFilterPackage?.originalList.orEmpty()
                val newFilteredCommentList = newFilterPackage?.filteredList.orEmpty()
                // Whole filtered pages are appended, so the result can hold more than count
                // comments.
                resultCommentList.addAll(newFilteredCommentList)
                hasMoreComments = newOriginalCommentList.size >= count
                lastArticleId = newOriginalCommentList.lastOrNull()?.articleId ?: return@withContext resultCommentList
            }

            resultCommentList
        }
    }

    fun resetLastArticleId() {
        lastArticleId = 0L
        hasMoreComments = true
    }

    companion object
}
