/*
 * Declares the Retrofit endpoints for notes paged by baseNoteId and fetchCount. Tags and co-author
 * ids each go in a single query value. The tag search returns a bare list of nullable notes, and
 * the co-author search returns a wrapper object.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface NotesService {

    @GET("notes/api/Notes/ByTags")
    suspend fun getNotesByTags(
        @Header("Authorization") authorization: String,
        @Query("baseNoteId") baseNoteId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("tags") tags: String
    ): Response<List<Note?>>

    @GET("notes/api/Notes/ByCoAuthorIds")
    suspend fun getNotesByCoAuthorIds(
        @Header("Authorization") authorization: String,
        @Query("baseNoteId") baseNoteId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("coAuthorIds") coAuthorIds: String
    ): Response<GetNotesByCoAuthorIdsResponseBody>
}
