/*
 * Pages through a note's comments, and since loadNextPage takes no noteId, loadFirstPage must run
 * first.
 */
package com.privovio.community.model.usecase.getcomment

interface GetCommentUseCase {
    suspend fun loadFirstPage(noteId: Long): Result<List<Comment>>

    suspend fun loadNextPage(): Result<List<Comment>>

    val isLastPage: Boolean
}
