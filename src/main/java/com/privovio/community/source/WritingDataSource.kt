/*
 * Unlike the callback-style sources, these suspend functions return Result directly, so callers
 * get success or failure as the return value. The two fetches differ only in taking co-author ids
 * or tag strings.
 */
package com.privovio.community.source

import com.privovio.community.variable.writing.WritingPost

interface WritingDataSource {
    suspend fun fetchWritingPostByCoAuthorIds(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>
    ): Result<List<WritingPost>>

    suspend fun fetchWritingPostByTags(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<WritingPost>>

    suspend fun saveWritingPost(
        noteId: Long,
        posts: List<WritingPost>
    ): Result<List<WritingPost>>
}
