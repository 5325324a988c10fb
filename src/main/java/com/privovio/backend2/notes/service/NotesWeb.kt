package com.privovio.backend2.notes.service

import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note

/**
 * Notes, newest first, paged by the last note id seen ([noteId] 0 = from the newest).
 */
interface NotesWeb {

    suspend fun fetchWritingPost(noteId: Long, fetchCount: Int, tags: List<String>): Result<List<Note>>

    suspend fun getNotesByCoAuthorIds(
        coAuthorIds: List<Long>,
        noteId: Long,
        fetchCount: Int
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>>
}
