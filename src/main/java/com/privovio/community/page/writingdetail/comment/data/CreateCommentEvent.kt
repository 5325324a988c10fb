/*
 * Two data-less outcomes; being sealed, a when over them can be exhaustive without else.
 */
package com.privovio.community.page.writingdetail.comment.data

sealed class CreateCommentEvent {
    /**
     * 成功
     */
    object Success : CreateCommentEvent()

    /**
     * 失敗
     */
    object Failure : CreateCommentEvent()
}
