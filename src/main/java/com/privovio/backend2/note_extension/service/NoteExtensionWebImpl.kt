/*
 * Adapts a remote comment service into suspend calls that each return a Result. Every method moves
 * to the dispatcher's io context, reads the current access token from setting and turns it into a
 * bearer header, calls the matching service method, and hands the response to checkResponseBody or
 * handleNoContent with the shared Gson. All of that runs inside runCatching, so any thrown
 * exception, including one raised by those response helpers, reaches the caller as a failed Result
 * instead of propagating.
 */
package com.privovio.backend2.note_extension.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentRequestBody
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The dispatcher defaults to DefaultDispatcherProvider, so callers only pass one when they need a
 * different io context.
 */
internal class NoteExtensionWebImpl(
    private val service: NoteExtensionService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : NoteExtensionWeb {

    override suspend fun createComment(
        noteId: Long,
        createTime: Long,
        contentText: String?,
        contentImageUrl: String?
    ): Result<CreateCommentResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            // The token is read from setting on every call rather than cached, so a changed token
            // applies to the next request.
            val authorization = setting.accessToken.createAuthorizationBearer()
            val requestBody = CreateCommentRequestBody(
                createTime = createTime.let {
                    // Converts milliseconds to whole seconds by truncating, so 90500 ms is sent as
                    // 90.
                    TimeUnit.MILLISECONDS.toSeconds(it)
                },
                content = CreateCommentRequestBody.Content(
                    contentText = contentText,
                    contentImageUrl = contentImageUrl
                )
            )
            val response = service.createComment(
                noteId = noteId,
                source = authorization,
                requestBody = requestBody
            )
            response.checkResponseBody(gson = gson)
        }
    }

    override suspend fun deleteComment(
        noteId: Long,
        commentId: Long
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            val authorization = setting.accessToken.createAuthorizationBearer()
            val response = service.deleteComment(
                noteId = noteId,
                commentId = commentId,
                source = authorization
            )
            // Delete yields Unit, so its response goes through handleNoContent rather than
            // checkResponseBody.
            response.handleNoContent(gson = gson)
        }
    }

    override suspend fun getCommentCountByNoteIds(noteIdList: List<Long>): Result<List<GetCommentCountByNoteIdsResponseBody.CommentCount>> = withContext(dispatcher.io()) {
        runCatching {
            // The ids are joined into one string, so [3, 7] is sent as "3,7", and an empty list is
            // still sent as an empty string.
            val noteIds: String = noteIdList.toStringWithFormat()
            val authorization = setting.accessToken.createAuthorizationBearer()
            val response = service.getCommentCountByNoteIds(
                noteIds = noteIds,
                source = authorization
            )
            // A null body becomes an empty list and null entries are dropped, so a success always
            // carries a non-null list with no null items.
            response.checkResponseBody(gson = gson)?.filterNotNull() ?: listOf()
        }
    }

    override suspend fun getCommentListByNoteId(noteId: Long, commentId: Long, count: Int): Result<List<GetCommentListByNoteIdResponseBody.Comment>> = withContext(dispatcher.io()) {
        runCatching {
            val authorization = setting.accessToken.createAuthorizationBearer()
            // The commentId argument is sent as the lastId parameter, together with count.
            val response = service.getCommentListByNoteId(
                noteId = noteId,
                lastId = commentId,
                count = count,
                source = authorization
            )
            // This uses the same null handling as the count call, so a missing body gives an empty
            // list.
            response.checkResponseBody(gson = gson)?.filterNotNull() ?: listOf()
        }
    }

    /**
     * Joins the ids with commas for the query parameter.
     */
    private fun List<Long>.toStringWithFormat(): String = joinToString(",")
}
