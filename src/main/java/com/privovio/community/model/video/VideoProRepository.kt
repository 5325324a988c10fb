/*
 * Serves paged video lists by asking the remote source first, then routing its Result through the
 * local source, which either stores the fresh page or answers from its own data. Both methods run
 * on ioDispatcher and never pass the remote Result to the caller's block themselves; the local
 * source receives the block and decides what the caller sees.
 */
package com.privovio.community.model.video

import com.privovio.community.source.VideoDataSource
import com.privovio.community.variable.video.CMoneyVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoProRepository(
    private val localDataSource: VideoDataSource,
    private val remoteDataSource: VideoDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VideoRepository {

    /**
     * skipCount is both the paging offset for the remote call and the position given to
     * saveVideoList, so the stored page lines up with the requested one.
     */
    override suspend fun fetchBoughtVideoList(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) = withContext(ioDispatcher) {
        remoteDataSource.fetchBoughtVideoList(
            skipCount = skipCount,
            fetchCount = fetchCount,
            block = {
                // Cache remote results locally; on failure fall back to the local source
                if (it.exceptionOrNull() == null) {
                    // getOrThrow cannot throw here because the failure case was ruled out just
                    // above.
                    val videoList = it.getOrThrow()
                    localDataSource.saveVideoList(skipCount, videoList, block)
                } else {
                    localDataSource.fetchBoughtVideoList(
                        skipCount = skipCount,
                        fetchCount = fetchCount,
                        block = block
                    )
                }
            }
        )
    }

    override suspend fun fetchVideoList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) = withContext(ioDispatcher) {
        remoteDataSource.fetchVideoList(
            skipCount = skipCount,
            fetchCount = fetchCount,
            chargeType = chargeType,
            tagList = tagList,
            block = {
                // Cache remote results locally; on failure fall back to the local source
                if (it.exceptionOrNull() == null) {
                    val videoList = it.getOrThrow()
                    localDataSource.saveVideoList(skipCount, videoList, block)
                } else {
                    // The same paging and filter arguments are forwarded, so the fallback answers
                    // the same query as the failed remote call.
                    localDataSource.fetchVideoList(
                        skipCount = skipCount,
                        fetchCount = fetchCount,
                        chargeType = chargeType,
                        tagList = tagList,
                        block = block
                    )
                }
            }
        )
    }
}
