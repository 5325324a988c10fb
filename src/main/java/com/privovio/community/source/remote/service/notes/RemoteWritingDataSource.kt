/*
 * Serves writing posts from the remote NotesWeb service, running each fetch on the injected
 * dispatcher (IO by default). Each Note becomes a WritingPost through a fresh Builder, and notes
 * that build to null are dropped. Saving is not supported remotely.
 */
package com.privovio.community.source.remote.service.notes

import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.community.source.WritingDataSource
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteWritingDataSource(
    private val notesWeb: NotesWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : WritingDataSource {

    override suspend fun fetchWritingPostByCoAuthorIds(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
    ): Result<List<WritingPost>> = withContext(ioDispatcher) {
        // The service takes co-author ids first, then noteId and fetchCount, unlike this method's
        // parameter order.
        val result = notesWeb.getNotesByCoAuthorIds(
            coAuthorIds,
            noteId,
            fetchCount
        )
        // Result.map keeps a service failure as it is, but an exception thrown while building a
        // post escapes instead of becoming a failure.
        return@withContext result
            .map { notes ->
                notes.mapNotNull { note ->
                    WritingPost.Builder().build(note)
                }
            }
    }

    override suspend fun fetchWritingPostByTags(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<WritingPost>> = withContext(ioDispatcher) {
        // runCatching turns both the getOrThrow failure and any build exception back into a failed
        // Result.
        runCatching {
            notesWeb.fetchWritingPost(
                noteId,
                fetchCount,
                tags
            ).getOrThrow().mapNotNull { it: Note ->
                WritingPost.Builder().build(it)
            }
        }
    }

    override suspend fun saveWritingPost(
        noteId: Long,
        posts: List<WritingPost>,
    ): Result<List<WritingPost>> {
        // Throws directly instead of returning Result.failure, so callers get an exception.
        throw IllegalArgumentException("No way to save post by remote.")
    }
}
