/*
 * Same two-state shape as CreateCommentEvent: success or failure, with no error detail.
 */
package com.privovio.community.page.writingdetail.comment.data

sealed class DeleteCommentEvent {
    /**
     * 成功
     */
    object Success : DeleteCommentEvent()

    /**
     * 失敗
     */
    object Failure : DeleteCommentEvent()
}
