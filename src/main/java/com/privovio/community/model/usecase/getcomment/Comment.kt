/*
 * A flat comment record that pairs author display fields with text and image content, where
 * createTime is in epoch milliseconds.
 */
package com.privovio.community.model.usecase.getcomment

data class Comment(
    val id: Long,
    val memberId: Long,
    val authorName: String,
    val authorImage: String,
    val createTime: Long,
    val contentText: String,
    val contentImage: String,
    val isUser: Boolean
)
