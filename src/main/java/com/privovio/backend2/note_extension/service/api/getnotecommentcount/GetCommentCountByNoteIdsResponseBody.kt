package com.privovio.backend2.note_extension.service.api.getnotecommentcount

class GetCommentCountByNoteIdsResponseBody {
    /**
     * count includes deleted comments; deletedCount tells how many of them are deleted.
     */
    data class CommentCount(
        val noteId: Long?,
        val count: Int?,
        val deletedCount: Int?
    )
}
