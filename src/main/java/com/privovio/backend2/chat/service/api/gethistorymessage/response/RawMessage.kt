package com.privovio.backend2.chat.service.api.gethistorymessage.response

/**
 * A message as the server answers it.
 */
data class RawMessage(
    val id: Long?,
    val roomId: Long?,
    val memberId: Long?,
    val text: String?,
    val imageUrl: String?,
    val createTime: Long?
) {
    /** The message, or null when it lacks an id, room, sender or time. */
    fun asReal(): Message? {
        return Message(
            id = id ?: return null,
            roomId = roomId ?: return null,
            memberId = memberId ?: return null,
            text = text,
            imageUrl = imageUrl,
            createTime = createTime ?: return null
        )
    }
}
