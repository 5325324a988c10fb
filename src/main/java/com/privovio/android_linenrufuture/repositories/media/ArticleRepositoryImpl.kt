/*
 * Fetches one page of notes from NotesWeb for a fixed co-author id and turns them into
 * ArticleApiData inside a cold Flow. Nothing runs until the flow is collected. The call's failure
 * is checked first, and each note is then mapped with defaults before the whole list is emitted
 * once.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleApiData
import com.privovio.android_linenrufuture.view.mediacontent.data.NoteTag
import com.privovio.backend2.notes.service.NotesWeb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ArticleRepositoryImpl(
    private val notesWeb: NotesWeb
) : ArticleRepository {

    override suspend fun getArticles(baseNoteId: Long, fetchSize: Int): Flow<List<ArticleApiData>> {
        return flow {
            val baseAuthor = 9L
            // baseNoteId and fetchSize pass straight through as the paging start and the page
            // size.
            val result = notesWeb.getNotesByCoAuthorIds(listOf(baseAuthor), baseNoteId, fetchSize)
            // Failures are wrapped before being rethrown
            result.exceptionOrNull()?.let { throw Exception(it) }
            val notes = result.getOrThrow().map { note ->
                ArticleApiData(
                    noteId = note.noteId ?: 0,
                    title = note.title.orEmpty(),
                    image = note.image.orEmpty(),
                    createTime = note.createTime ?: 0,
                    viewCount = note.viewCount ?: 0,
                    price = note.price ?: 0,
                    coAuthorName = note.coAuthorName.orEmpty(),
                    tags = note.tags.map { noteTag ->
                        NoteTag(
                            id = noteTag.id, name = noteTag.name
                        )
                    }
                )
            }
            emit(notes)
        }
    }
}
