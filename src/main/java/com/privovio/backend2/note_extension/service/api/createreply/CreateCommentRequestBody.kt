/*
 * JSON body of createComment: a creation time and content whose text and image url may each be
 * null.
 */
package com.privovio.backend2.note_extension.service.api.createreply

/**
 * createTime in seconds.
 */
data class CreateCommentRequestBody(
    val createTime: Long,
    val content: Content
) {
    data class Content(
        val contentText: String?,
        val contentImageUrl: String?
    )
}
