/*
 * Fetches one note's comment count through the batch comment-count call and reports it net of
 * deleted comments, on the compute dispatcher, with any failure returned inside the Result.
 */
package com.privovio.community.model.usecase.getcommentcount

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import kotlinx.coroutines.withContext

class GetCommentCountByNoteIdUseCase(
    private val noteExtensionWeb: NoteExtensionWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {

    suspend operator fun invoke(noteId: Long): Result<WritingCommentCount> {
        return withContext(dispatcherProvider.compute()) {
            runCatching {
                val id = noteId
                val result = noteExtensionWeb.getCommentCountByNoteIds(listOf(id)).getOrThrow().firstOrNull()
                // The net count is count minus deletedCount, and a missing entry gives 0. A
                // negative result is clamped to 0: for example, 3 − 5 = −2 becomes 0.
                val count = (result?.count ?: 0) - (result?.deletedCount ?: 0)
                WritingCommentCount(
                    id = result?.noteId ?: id,
                    count = if (count < 0) 0 else count
                )
            }
        }
    }
}
