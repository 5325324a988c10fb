/*
 * Loads one page of an article's comments and keeps only those whose author's channel passes the
 * phone-authentication filter, on the compute dispatcher. The fetched comments go through the
 * generic filter use case. Its result is wrapped together with the unfiltered list.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment.CommentArticleRepository
import com.example.speechauthorityinspector.mobilephonebinding.usecase.data.FilterPackage
import kotlinx.coroutines.withContext

/**
 * 取得版上留言資料，並過濾有[PhoneAuthority] Authority 的 ChannelId
 *
 * @property dispatcherProvider Coroutine Dispatcher
 */
class GetHadAuthorityCommentUseCase(
    private val commentArticleRepository: CommentArticleRepository,
    private val filterHadAuthorityUserUseCase: FilterHadAuthorityUserUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) {
    /***
     * 取得文章留言列表
     *
     * @param articleId 文章ID
     * @param upperBoundArticleId 上界文章ID
     * @param userChannelId 使用者頻道ID
     *
     * @return 文章留言列表
     *
     */
    suspend operator fun invoke(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        userChannelId: Long? = null
    ): Result<FilterPackage<Comment>> =
        withContext(dispatcherProvider.compute()) {
            // A failed fetch is turned into an empty list rather than an error, so the filter
            // still runs and the call can succeed with no comments in it.
            val commentList = commentArticleRepository.getCommentList(
                articleId = articleId,
                upperBoundArticleId = upperBoundArticleId,
                fetchCount = count
            ).getOrNull().orEmpty()

            // Comments with no author info or no author channel ID give null here and add nothing
            // to the lookup. Only a failed authentication lookup makes this call fail.
            filterHadAuthorityUserUseCase(
                dataList = commentList,
                channelIdSelector = { it.authorInfo?.channelId },
                userChannelId = userChannelId
            ).map {
                // Both lists are kept. For comments from channels 1, 2 and 3, with only 2
                // authenticated and userChannelId 3, filteredList holds the comments from 2 and 3
                // and originalList holds all three.
                FilterPackage(
                    filteredList = it,
                    originalList = commentList
                )
            }
        }
}
