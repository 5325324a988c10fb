package com.privovio.backend2.note_extension.service.api.getreplylistbyid

class GetCommentListByNoteIdResponseBody {
    /**
     * createTime in seconds; deleted is set only on deleted comments.
     */
    data class Comment(
        val id: Long?,
        val memberId: Long?,
        val createTime: Long?,
        val content: Content?,
        val deleted: Boolean?
    )

    data class Content(
        val contentText: String?,
        val contentImage: String?
    )
}
