package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

data class GetNotesByCoAuthorIdsResponseBody(val notes: List<Note?>?) {
    /**
     * A note of one of the co-authors; createTime in milliseconds, price 0 = free.
     */
    data class Note(
        val noteId: Long?,
        val title: String?,
        val image: String?,
        val createTime: Long?,
        val price: Int?,
        val viewCount: Int?,
        val coAuthorName: String?,
        val tags: List<Tag>
    )

    data class Tag(val id: Long?, val name: String?)
}
