/*
 * Fetches one page of pro livestreams from the media service, builds a LiveStreamPost from each
 * returned info, and hands the posts to LiveStreamPostManager, which delivers the merged list
 * through the callback. Service failures go to the callback unchanged, and in that case the post
 * manager is not touched.
 */
package com.privovio.community.model.livestream

import com.privovio.community.source.MediaMobileService
import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pro livestream list
 */
class LiveStreamProRepository(
    private val mediaService: MediaMobileService,
    private val postManager: LiveStreamPostManager = LiveStreamPostManager(),
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) : LiveStreamRepository {

    companion object {}

    override suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) {
        // The service call, the mapping and the merge all run on operatorDispatcher, which is
        // Dispatchers.Default unless another dispatcher is injected.
        withContext(operatorDispatcher) {
            mediaService.getLiveStreamList(skipCount, fetchCount, chargeType) { result ->
                result.onSuccess { liveStreamInfoList ->
                    // infos that cannot be built into a post are skipped
                    val validLivePostList =
                        liveStreamInfoList.mapNotNull { LiveStreamPost.Builder().build(it) }
                    // Paging is offset based: with a fetchCount of 20, the first call uses
                    // skipCount 0 and resets the list, while the next call uses skipCount 20 and
                    // is merged.
                    if (skipCount == 0) {
                        // first page initializes the list, later pages are merged into it
                        postManager.initMergeList(validLivePostList, block)
                    } else {
                        postManager.mergeList(validLivePostList, block)
                    }
                }.onFailure { error ->
                    block(Result.failure(error))
                }
            }
        }
    }
}
