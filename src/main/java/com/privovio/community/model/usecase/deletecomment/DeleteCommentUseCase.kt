/*
 * Deletes one comment from a note and returns the server call's Result unchanged, whether it
 * succeeded or failed.
 */
package com.privovio.community.model.usecase.deletecomment

import com.privovio.backend2.note_extension.service.NoteExtensionWeb

class DeleteCommentUseCase constructor(
    private val noteExtensionWeb: NoteExtensionWeb
) {

    suspend operator fun invoke(noteId: Long, commentId: Long): Result<Unit> =
        noteExtensionWeb.deleteComment(noteId = noteId, commentId = commentId)
}
