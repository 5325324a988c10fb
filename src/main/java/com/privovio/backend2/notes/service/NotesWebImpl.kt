/*
 * Runs both note queries on the dispatcher's IO context and reads the access token at every call.
 * Lists are joined into comma-separated query values, and replies pass through checkResponseBody
 * inside runCatching, so an exception comes back as a failed Result. Null notes are filtered out,
 * so a successful Result always holds a list of non-null notes.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class NotesWebImpl(
    private val service: NotesService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : NotesWeb {

    override suspend fun fetchWritingPost(noteId: Long, fetchCount: Int, tags: List<String>) =
        withContext(dispatcher.io()) {
            runCatching {
                // Tags are joined with commas, e.g. ["a", "b"] becomes "a,b".
                service.getNotesByTags(setting.accessToken.createAuthorizationBearer(), noteId, fetchCount, tags.joinToString(","))
                    .checkResponseBody(gson).filterNotNull()
            }
        }

    override suspend fun getNotesByCoAuthorIds(coAuthorIds: List<Long>, noteId: Long, fetchCount: Int) =
        withContext(dispatcher.io()) {
            runCatching {
                // A null notes list in the reply becomes empty instead of failing.
                service.getNotesByCoAuthorIds(setting.accessToken.createAuthorizationBearer(), noteId, fetchCount, coAuthorIds.joinToString(","))
                    .checkResponseBody(gson).notes.orEmpty().filterNotNull()
            }
        }
}
