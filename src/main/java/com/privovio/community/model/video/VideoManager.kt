/*
 * Keeps an in-memory cache of CMoneyVideo items sorted by descending id and reports copies of it
 * through suspend callbacks. initMergeVideos replaces the cache after saving the old contents in
 * lastTimeFetchList, and mergeVideos then folds new pages in, deduplicating by id. Every method
 * does its work inside withContext on operatorDispatcher.
 */
package com.privovio.community.model.video

import androidx.annotation.VisibleForTesting
import com.privovio.community.variable.video.CMoneyVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoManager(private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default) {

    /**
     * Changed only inside withContext(operatorDispatcher); callers get a toList copy, never this
     * list itself.
     */
    private val cachedVideos = mutableListOf<CMoneyVideo>()

    /**
     * Holds the cache as it was just before the last initMergeVideos replaced it; mergeVideos uses
     * it to restore older entries.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val lastTimeFetchList = mutableListOf<CMoneyVideo>()

    suspend fun getCachedVideos(block: suspend (Result<List<CMoneyVideo>>) -> Unit) {
        withContext(operatorDispatcher) {
            block(
                Result.success(
                    cachedVideos.toList()
                )
            )
        }
    }

    suspend fun initMergeVideos(
        videos: List<CMoneyVideo>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        withContext(operatorDispatcher) {
            // Save the old cache before clearing it, so a later mergeVideos can recover entries
            // past the end of the new list.
            lastTimeFetchList.clear()
            lastTimeFetchList.addAll(cachedVideos)
            cachedVideos.clear()
            cachedVideos.addAll(
                videos.sortedByDescending {
                    it.id
                }
            )
            getCachedVideos(block)
        }
    }

    suspend fun mergeVideos(
        videos: List<CMoneyVideo>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        withContext(operatorDispatcher) {
            if (videos.isNotEmpty()) {
                // New videos come first, so on a duplicate id distinctBy keeps the incoming copy
                // over the cached one.
                val mergeList = (videos.asSequence() + cachedVideos).distinctBy {
                    it.id
                }.sortedByDescending {
                    it.id
                }.toList()
                if (mergeList.isNotEmpty()) {
                    val lastVideoOnMerge =
                        mergeList.last()
                    val index = lastTimeFetchList.indexOfFirst {
                        it.id == lastVideoOnMerge.id
                    }
                    // Append the previously fetched videos that follow the oldest merged one.
                    if (index != -1 && index != lastTimeFetchList.lastIndex) {
                        // For example, if the snapshot ids are 9, 7, 5, 3 and the merge ends at id
                        // 7, ids 5 and 3 are appended.
                        val subList = lastTimeFetchList.subList(
                            index + 1,
                            lastTimeFetchList.size
                        )
                        val resultList = (mergeList.asSequence() + subList).distinctBy {
                            it.id
                        }.sortedByDescending {
                            it.id
                        }.toList()
                        cachedVideos.clear()
                        cachedVideos.addAll(resultList)
                        getCachedVideos(block)
                    } else {
                        cachedVideos.clear()
                        cachedVideos.addAll(mergeList)
                        getCachedVideos(block)
                    }
                } else {
                    cachedVideos.clear()
                    cachedVideos.addAll(mergeList)
                    getCachedVideos(block)
                }
            } else {
                // An empty input leaves the cache untouched and just reports it again.
                getCachedVideos(block)
            }
        }
    }
}
