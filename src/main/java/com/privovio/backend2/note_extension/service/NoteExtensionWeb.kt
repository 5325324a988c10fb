package com.privovio.backend2.note_extension.service

import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody

/**
 * Comments on notes.
 */
interface NoteExtensionWeb {

    /** [createTime] in milliseconds. */
    suspend fun createComment(
        noteId: Long,
        createTime: Long,
        contentText: String?,
        contentImageUrl: String?
    ): Result<CreateCommentResponseBody>

    /** Only the author of the comment may delete it. */
    suspend fun deleteComment(noteId: Long, commentId: Long): Result<Unit>

    suspend fun getCommentCountByNoteIds(noteIdList: List<Long>): Result<List<GetCommentCountByNoteIdsResponseBody.CommentCount>>

    /** Up to [count] comments older than [commentId] (-1 = from the newest), newest first. */
    suspend fun getCommentListByNoteId(noteId: Long, commentId: Long, count: Int): Result<List<GetCommentListByNoteIdResponseBody.Comment>>
}
