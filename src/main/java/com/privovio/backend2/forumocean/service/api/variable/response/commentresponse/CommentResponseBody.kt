package com.privovio.backend2.forumocean.service.api.variable.response.commentresponse

/**
 * A comment; createTime in seconds.
 */
data class CommentResponseBody(
    val commentIndex: Long?,
    val creatorId: Long?,
    val text: String?,
    val createTime: Long?
)
