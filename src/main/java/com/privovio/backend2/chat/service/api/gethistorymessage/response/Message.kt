package com.privovio.backend2.chat.service.api.gethistorymessage.response

/**
 * A chat message; createTime in milliseconds, imageUrl set for a photo message.
 */
data class Message(
    val id: Long,
    val roomId: Long,
    val memberId: Long,
    val text: String?,
    val imageUrl: String?,
    val createTime: Long
)
