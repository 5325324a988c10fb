/*
 * Keeps live-stream posts in a list sorted newest createTime first and passes a copy of it to a
 * suspend callback on the given dispatcher. initMergeList replaces the shown list with a fresh
 * sorted batch and saves the previous shown list as a cache. mergeList folds incoming posts in by
 * id and may append older cached posts that come after the batch's oldest post. Both methods
 * finish through getCacheList.
 */
package com.privovio.community.model.livestream

import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 直播文章。
 *
 * @property coroutineDispatcher 背景執行緒。
 */
class LiveStreamPostManager(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * 合併過且顯示在 UI 上的文章。
     */
    private val mergedPosts: MutableList<LiveStreamPost> = mutableListOf()

    /**
     * 暫存起來的文章。
     */
    private val cachedPosts: MutableList<LiveStreamPost> = mutableListOf()

    /**
     * 取得直播文章列表。
     *
     * @param block 接收直播文章列表的 callback。
     */
    suspend fun getCacheList(block: suspend (Result<List<LiveStreamPost>>) -> Unit) =
        withContext(coroutineDispatcher) {
            // toList gives the callback a separate list, so later clears of mergedPosts do not
            // change what it received.
            block(Result.success(mergedPosts.toList()))
        }

    /**
     * 初始化直播文章，並且暫存起來。
     *
     * @param posts 初始化直播文章。
     * @param block 接收直播文章列表的 callback。
     */
    suspend fun initMergeList(
        posts: List<LiveStreamPost>,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) {
        withContext(coroutineDispatcher) {
            // The old shown list becomes the cache before it is replaced, so mergeList can restore
            // older posts from it later.
            cachedPosts.apply {
                clear()
                addAll(mergedPosts)
            }
            mergedPosts.apply {
                clear()
                addAll(posts.sortedByDescending { it.createTime })
            }
            getCacheList(block)
        }
    }

    /**
     * 合併直播文章。並且透過暫存的直播文章，更新合併的資料。
     *
     * @param posts 目前直播文章
     * @param block 接收直播文章列表的 callback。
     */
    suspend fun mergeList(
        posts: List<LiveStreamPost>,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) = withContext(coroutineDispatcher) {
        // Empty input leaves both lists unchanged and only reports the current list.
        if (posts.isEmpty()) return@withContext getCacheList(block)
        // Incoming posts come first in the sequence, so when an id repeats, distinctBy keeps the
        // incoming copy.
        val newLive = (posts.asSequence() + mergedPosts)
            .distinctBy { it.id }
            .sortedByDescending { it.createTime }
            .toList()
        var oldLive: List<LiveStreamPost>? = null
        if (newLive.isNotEmpty()) {
            val compareUnit = newLive.last()
            // Finds the oldest merged post in the cache and adds back what follows it there: with
            // cache [A,B,C,D] and oldest C, D is added. Nothing is added if that post is absent
            // from the cache or is its last item.
            cachedPosts.indexOfFirst { it.id == compareUnit.id }.let { index ->
                if (index != -1 && index != cachedPosts.lastIndex)
                    oldLive = cachedPosts.subList(index + 1, cachedPosts.size)
            }
        }
        oldLive?.let {
            mergedPosts.apply {
                clear()
                addAll((newLive.asSequence() + it)
                    .distinctBy { it.id }
                    .sortedByDescending { it.createTime }
                    .toList())
            }
        } ?: mergedPosts.apply {
            clear()
            addAll(newLive)
        }
        getCacheList(block)
    }

}
