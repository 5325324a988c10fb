/*
 * Holds an in-memory video list kept newest first by pubDate: initMergeVideos replaces it
 * wholesale, while mergeVideos folds new videos into it. Both run on operatorDispatcher and wrap a
 * fresh toList copy in a successful Result, so callers never get the mutable cache itself.
 */
package com.privovio.community.model.youtubevideo

import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeVideoManager(
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private val cachedVideos: MutableList<YoutubeVideo> = mutableListOf()

    suspend fun initMergeVideos(
        videos: List<YoutubeVideo>
    ): Result<List<YoutubeVideo>> {
        return withContext(operatorDispatcher) {
            cachedVideos.run {
                clear()
                addAll(
                    videos.sortedByDescending { it.pubDate }
                )
            }
            val result = cachedVideos.toList()
            Result.success(result)
        }
    }


    /**
     * 依據 pubDate 大 -> 小, 並移除已存在的。供畫面使用
     */
    suspend fun mergeVideos(
        videos: List<YoutubeVideo>
    ): Result<List<YoutubeVideo>> {
        return withContext(operatorDispatcher) {
            if (videos.isEmpty()) {
                Result.success(cachedVideos.toList())
            } else {
                // Incoming videos come first in the sequence, so distinctBy keeps the new copy
                // when a youtubeVideoId is already cached. For example, cached A(old) plus
                // incoming A(new) keeps A(new), and the sort then reorders everything by pubDate.
                val mergeList = (videos.asSequence() + cachedVideos)
                    .distinctBy { video -> video.youtubeVideoId }
                    .sortedByDescending { youtubeVideo -> youtubeVideo.pubDate }
                    .toList()

                cachedVideos.clear()
                cachedVideos.addAll(mergeList)

                Result.success(cachedVideos.toList())
            }
        }
    }
}
