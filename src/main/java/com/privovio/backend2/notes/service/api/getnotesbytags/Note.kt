package com.privovio.backend2.notes.service.api.getnotesbytags

/**
 * A note (paid article); createTime in milliseconds, price 0 = free.
 */
data class Note(
    val noteId: Long?,
    val title: String?,
    val image: String?,
    val createTime: Long?,
    val price: Int?,
    val viewCount: Int?,
    val coAuthorName: String?
)
