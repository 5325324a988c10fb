/*
 * It finishes a like request by reading the server's LikeArticleResponse. If the call succeeds and
 * isSuccess is true, it only reloads the cached page for the post's feed. Any other outcome calls
 * likePost with isSuccess = false to undo the local like, passing a continuation that decides what
 * block finally receives.
 */
package com.privovio.community.model.forum

import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Handles the server reply to a like. On success it re-reads the cached page; otherwise it undoes
 * the local like with likePost(isSuccess = false).
 */
internal class LikePostResultContinuation(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val post: ForumPost
) {
    suspend operator fun invoke(result: Result<LikeArticleResponse>) {
        // isSuccess is nullable and compared with true, so both false and null count as a refusal
        // and take the rollback branch.
        result
            .onSuccess { response ->
                if (response.isSuccess == true) {
                    /**
                     * onSuccess, 再撈一次pages
                     */
                    repository.localDataSource
                        .getCacheForumPage(block, post.isAnnouncement)
                } else {
                    // The server answered but refused the like, so there is no exception to
                    // forward. ForumProRepositoryCachePostErrorLambda handles the rollback result
                    // instead of LikePostFailureContinuation.
                    repository.localDataSource.likePost(
                        isSuccess = false,
                        post = post,
                        block = ForumProRepositoryCachePostErrorLambda(
                            repository,
                            block,
                            post
                        )::invoke
                    )
                }
            }
            .onFailure { exception ->
                repository.localDataSource.likePost(
                    isSuccess = false,
                    post = post,
                    block = LikePostFailureContinuation(
                        repository, block,
                        post, exception
                    )::invoke
                )
            }
    }
}
