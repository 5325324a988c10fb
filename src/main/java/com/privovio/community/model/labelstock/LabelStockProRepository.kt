/*
 * Serves stock tags by combining a local cache with a remote source, running all work on the
 * injected IO dispatcher. Results go to callbacks rather than being returned. Filtering searches
 * cached tags, while loading emits history first, then falls back to the remote source when the
 * local lookup fails.
 */
package com.privovio.community.model.labelstock

import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 標籤個股資料處理
  */
class LabelStockProRepository(
    private val localDataSource: LabelStockDataSource,
    private val remoteDataSource: LabelStockDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LabelStockRepository {

    override suspend fun filterTags(
        input: String,
        block: suspend (Result<List<StockTag>>) -> Unit
    ): Unit = withContext(ioDispatcher){
        // Non-empty input keeps cached tags whose key or name contains it (case-sensitive), e.g.
        // "23" matches key "2330"; empty input returns tag history instead.
        if (input.isNotEmpty()) {
            localDataSource.getCacheStockTags()
                .filter { stockTag -> stockTag.stockKey.contains(input) || stockTag.stockName.contains(input) }
                .also { newStockTags -> block.invoke(Result.success(newStockTags)) }
        } else {
            localDataSource.getTagHistory(block)
        }
    }

    override suspend fun getStockTags(
        nowTime: Calendar,
        compareTime: Calendar,
        user: User,
        block: suspend (Result<List<StockTag>>) -> Unit
    ) = withContext(ioDispatcher){
        // block can be invoked twice: once here with history, and again after a remote refresh.
        localDataSource.getTagHistory(block)
        //從local取得官方標籤
        localDataSource.getStockTags(nowTime, user) {  localResult ->
            //取不到
            if (localResult.isFailure) {
                // The remote source is queried only when the local lookup fails; a remote failure
                // forwards its exception to block.
                remoteDataSource.getStockTags(nowTime, user) { remoteResult ->
                    if (remoteResult.isFailure) {
                        //fail
                        block.invoke(Result.failure(remoteResult.exceptionOrNull()!!))
                    } else {
                        val data = remoteResult.getOrThrow()
                        // Remote tags are cached with both times, then history is re-read so block
                        // receives the cached view.
                        localDataSource.saveCacheStockTags(nowTime, compareTime, data) {
                            localDataSource.getTagHistory(block)
                        }
                    }
                }
            }
        }
    }
}
