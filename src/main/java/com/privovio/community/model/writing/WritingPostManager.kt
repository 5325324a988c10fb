/*
 * Keeps an in-memory cache of posts ordered newest first by createTime, and merges fetched pages
 * into it. initMergePosts starts a new round: it saves the current cache as the previous snapshot,
 * then replaces the cache with the given posts. mergePosts combines incoming posts with the cache
 * and may fill in older posts from that snapshot. Every call runs on operatorDispatcher and
 * returns a copy of the cache.
 */
package com.privovio.community.model.writing

import androidx.annotation.VisibleForTesting
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 已經上傳文章管理器
 */
class WritingPostManager(
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    //cache data
    private val cachePosts: MutableList<WritingPost> = mutableListOf()

    /**
     * 上一次拿取成功資料
     * 合併時用來補上尾端之後的資料
     */
    @VisibleForTesting
    val lastTimeFetchPosts: MutableList<WritingPost> = mutableListOf()

    /**
     * 取得已經之前存起來的文章列表
     *
     * @return 快取的文章列表
     */
    suspend fun getCachePosts(): List<WritingPost> {
        return withContext(operatorDispatcher) {
            // A copy is returned, so callers cannot change the cache itself.
            cachePosts.toList()
        }
    }

    /**
     * 原本的快取移到[lastTimeFetchPosts], 再以[posts]依建立時間由新到舊取代快取
     */
    suspend fun initMergePosts(posts: List<WritingPost>): List<WritingPost> {
        return withContext(operatorDispatcher) {
            lastTimeFetchPosts.clear()
            lastTimeFetchPosts.addAll(cachePosts)
            cachePosts.clear()
            cachePosts.addAll(posts.sortedByDescending { it.createTime })
            getCachePosts()
        }
    }

    /**
     * 將[posts]跟[cachePosts]合併起來
     */
    suspend fun mergePosts(posts: List<WritingPost>): List<WritingPost> {
        return withContext(operatorDispatcher) {
            // An empty page leaves the cache as it is.
            if (posts.isNotEmpty()) {
                // distinctBy keeps the first item for each id, so an incoming post replaces a
                // cached post with the same id.
                val updatePostList =
                    (posts.asSequence() + cachePosts)
                        .distinctBy { it.id }
                        .sortedByDescending { it.createTime }
                        .toList()
                //判斷最後一筆是否在上次資料中且不是上次資料的尾端
                val maxTimePost = updatePostList.lastOrNull()
                // Looks up the oldest merged post in the snapshot; the result is -1 when there is
                // none.
                val indexByCachePostList: Int =
                    maxTimePost
                        ?.let { p ->
                            lastTimeFetchPosts.indexOfFirst { it.id == p.id }
                        } ?: -1
                // Example: with snapshot [A,B,C,D] and oldest merged post B at index 1, C and D
                // are added; at index 3 nothing remains to add.
                val isTail = indexByCachePostList != -1 &&
                    indexByCachePostList != lastTimeFetchPosts.lastIndex
                if (isTail) {
                    // 把上次資料在該筆之後的部分合併進來
                    val finalList =
                        (updatePostList.asSequence() +
                            lastTimeFetchPosts.subList(indexByCachePostList + 1, lastTimeFetchPosts.size))
                            .distinctBy { it.id }
                            .sortedByDescending { it.createTime }
                            .toList()

                    cachePosts.clear()
                    cachePosts.addAll(finalList)
                } else {
                    cachePosts.clear()
                    cachePosts.addAll(updatePostList)
                }
            }
            getCachePosts()
        }
    }
}
