/*
 * Implements NewPostRepository by switching each call onto the injected dispatcher, IO unless
 * another is passed, and handing it to one of three sources: the article source for fetching a
 * post, the posting source for publishing, and the tag-history DAO for saving a labeled stock.
 * Fetching returns its Result directly. Publishing and saving report through a suspend callback,
 * and saving invokes it inside the same dispatcher context.
 */
package com.privovio.community.model.newpost

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.source.CommunityError
import com.privovio.community.source.local.labelstock.StockTagHistory
import com.privovio.community.source.local.labelstock.TagHistoryDao
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.newpost.NewPostPage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository that handle new post related data.
 *
 * @param oceanDataSource [OceanDataSource]
 * @param newPostDataSource [OceanDataSourceV0]
 * @param tagHistoryDao [TagHistoryDao]
 * @param ioDispatcher [CoroutineDispatcher]
 */
class NewPostProRepository(
    private val oceanDataSource: OceanDataSource,
    private val newPostDataSource: OceanDataSourceV0,
    private val tagHistoryDao: TagHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NewPostRepository {

    /**
     * Every failure, whether the source's own failed Result rethrown by getOrThrow or an exception
     * from building the post, is caught and returned as Result.failure instead of propagating to
     * the caller.
     */
    override suspend fun getSingleForumPost(articleId: Long): Result<ForumPost> {
        return withContext(ioDispatcher) {
            try {
                oceanDataSource.getSingleArticle(articleId)
                    .getOrThrow()
                    .let { response ->
                        val article: Article? = response?.data?.article
                        // A missing article cannot be built; the null check below turns it into a
                        // failure.
                        Result.success(ForumPost.Builder().build(article, false)!!)
                    }
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
        }
    }

    override suspend fun newPost(
        data: NewPostPage,
        block: suspend (Result<ForumPost>) -> Unit
    ) {
        withContext(ioDispatcher) {
            // The callback is passed straight through, so when and how often it runs is decided by
            // the data source.
            newPostDataSource.newPost(data, block)
        }
    }

    /**
     * The timestamp is stored exactly as given, so the caller decides what time the history entry
     * records.
     */
    override suspend fun saveTagHistory(
        stockTag: StockTag,
        timeMillis: Long,
        block: suspend (Result<StockTag>) -> Unit
    ) {
        withContext(ioDispatcher) {
            // The stored row copies key and name from the tag and keeps bullBear only as its
            // value.
            tagHistoryDao.insert(
                StockTagHistory(
                    key = stockTag.stockKey,
                    name = stockTag.stockName,
                    bullBear = stockTag.bullBear.value,
                    timeMillis = timeMillis
                )
            ).run {
                // The number returned by insert counts as success when it is zero or more, so 0
                // still reports the tag as saved, while a negative number such as -1 becomes a
                // DB_FAILED error tagged SAVE_LABEL_STOCK.
                if (this >= 0) {
                    block(Result.success(stockTag))
                } else {
                    block(
                        Result.failure(
                            CommunityError(
                                CommunityError.Code.DB_FAILED,
                                CommunityError.API.SAVE_LABEL_STOCK,
                                RuntimeException("Save label stock failed")
                            )
                        )
                    )
                }
            }
        }
    }
}
