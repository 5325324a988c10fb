/*
 * Declares the Retrofit endpoints for comments on notes. Each method takes the Authorization
 * header value, named source, after its path and query values. Creating a comment posts a JSON
 * body. Deleting one returns Response<Unit>, so only the status matters. Both read endpoints
 * return lists of nullable elements, so callers must handle or drop null entries.
 */
package com.privovio.backend2.note_extension.service

import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentRequestBody
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NoteExtensionService {

    /**
     * The note id fills the path, and the request body carries the creation time and content.
     */
    @POST("noteextension/api/Note/{noteId}/Comment")
    suspend fun createComment(
        @Path("noteId") noteId: Long,
        @Header("Authorization") source: String,
        @Body requestBody: CreateCommentRequestBody
    ): Response<CreateCommentResponseBody>

    /**
     * Both ids fill the path; the reply has no body to read.
     */
    @DELETE("noteextension/api/Note/{noteId}/Comment/{commentId}")
    suspend fun deleteComment(
        @Path("noteId") noteId: Long,
        @Path("commentId") commentId: Long,
        @Header("Authorization") source: String
    ): Response<Unit>

    /**
     * All note ids travel in one noteIds query value, so the caller decides how they are joined.
     */
    @GET("noteextension/api/Note/CommentCount")
    suspend fun getCommentCountByNoteIds(
        @Query("noteIds") noteIds: String,
        @Header("Authorization") source: String
    ): Response<List<GetCommentCountByNoteIdsResponseBody.CommentCount?>>

    /**
     * lastId and count go out as query values and select which comments of the note come back.
     */
    @GET("noteextension/api/Note/{noteId}/Comment")
    suspend fun getCommentListByNoteId(
        @Path("noteId") noteId: Long,
        @Query("lastId") lastId: Long,
        @Query("count") count: Int,
        @Header("Authorization") source: String
    ): Response<List<GetCommentListByNoteIdResponseBody.Comment?>>
}
