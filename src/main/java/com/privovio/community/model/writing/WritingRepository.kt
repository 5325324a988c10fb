package com.privovio.community.model.writing

import com.privovio.community.variable.writing.WritingPost

/**
 * In WritingProRepository, a failed remote fetch falls back to stored posts, and a blank access
 * token yields an empty link rather than a failure.
 */
interface WritingRepository {

    /**
     * 取得合作作者有發文的文章。
     * @param noteId 板塊Id。
     * @param fetchCount 取得筆數。
     * @param cuAuthorIds 合作作者Id。
     */
    suspend fun fetchWritingPostByCoAuthorIds(
        noteId: Long,
        fetchCount: Int,
        cuAuthorIds: List<Long>
    ): Result<List<WritingPost>>

    /**
     * 取得有包含此標籤的文章。
     * @param noteId 板塊Id。
     * @param fetchCount 取得筆數。
     * @param tags 所要搜尋的標籤。
     */
    suspend fun fetchWritingPostByTags(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<WritingPost>>

    /**
     * 取得WebView可瀏覽的連結。
     * @param targetUrl 目標url.
     * @param utm Utm.
     */
    suspend fun getAccessTokenToLookWriting(
        targetUrl: String,
        utm: String
    ): Result<String>
}
