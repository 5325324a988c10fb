/*
 * Serves writing posts from the local Room table and saves posts into it, keeping
 * WritingPostManager updated. Both fetch methods ignore their arguments and return what mergePosts
 * yields for the twenty newest stored posts. Saving converts posts to rows, inserts them, then
 * calls initMergePosts or mergePosts depending on noteId. DAO work runs on ioDispatcher, and
 * exceptions come back as a failed Result.
 */
package com.privovio.community.source.local.writing

import com.privovio.community.model.writing.WritingPostManager
import com.privovio.community.source.WritingDataSource
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WritingLocalDataSource(
    private val writingDao: WritingDao,
    private val postManager: WritingPostManager = WritingPostManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): WritingDataSource {

    companion object

    /**
     * 取得DB筆記，並更新至 [WritingPostManager]
     */
    private suspend fun getLocalPost(): Result<List<WritingPost>> = withContext(ioDispatcher) {
        kotlin.runCatching {
            val list = writingDao.getLatestTwentyPosts().map { it.toPost() }
            postManager.mergePosts(list)
        }
    }

    override suspend fun fetchWritingPostByCoAuthorIds(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>
    ): Result<List<WritingPost>> =getLocalPost()

    override suspend fun fetchWritingPostByTags(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<WritingPost>> = getLocalPost()

    override suspend fun saveWritingPost(
        noteId: Long,
        posts: List<WritingPost>
    ): Result<List<WritingPost>> = withContext(ioDispatcher) {
        runCatching {
            val builder = WritingPostLocal.Builder()
            // Posts that build turns into null are left out of the insert, but the full list still
            // goes to the manager below.
            val localPosts = posts.mapNotNull { builder.build(it) }

            // Save to local DB.
            val result = writingDao.insertPosts(*localPosts.toTypedArray())
            // An exception here becomes a failed Result before the manager is touched.
            if (result.size != localPosts.size) {
                throw RuntimeException("Save WritingPost count not same to request.")
            }

            // 當 noteId 為0，以這批筆記初始化合併，否則只做合併
            when(noteId){
                0L ->{ postManager.initMergePosts(posts) }
                else ->{
                    postManager.mergePosts(posts) }

            }

        }
    }
}
