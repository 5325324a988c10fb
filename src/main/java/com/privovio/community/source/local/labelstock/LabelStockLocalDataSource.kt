/*
 * Keeps stock tags in a local database table, with an expiry time in shared preferences and a copy
 * of the last loaded or saved list in memory. saveCacheStockTags replaces every stored row and,
 * only when all rows insert, sets the expiry and refills the memory list. getStockTags reads rows
 * back only while that expiry has not passed. Every result reaches the caller through the given
 * block, run on the IO dispatcher.
 */
package com.privovio.community.source.local.labelstock

import androidx.annotation.VisibleForTesting
import com.privovio.community.source.CommunityError
import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Stock tag local data source
 */
class LabelStockLocalDataSource(
    private val sharedPreferences: CommunitySharedPreferences,
    private val tagDao: TagDao,
    private val tagHistoryDao: TagHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LabelStockDataSource {

    /**
     * Supplies the empty mutable list behind the lazy cache; it is built on first access and the
     * same list is reused after that.
     */
    private object CacheListFactory : () -> MutableList<StockTag> {
        override fun invoke(): MutableList<StockTag> {
            return mutableListOf()
        }
    }

    /**
     * Stock tag cache.
     */
    private val cacheStockTagsLazy = lazy(CacheListFactory)
    /**
     * Returns the backing list itself, not a copy, so its contents change whenever getStockTags or
     * saveCacheStockTags refill it.
     */
    override fun getCacheStockTags(): List<StockTag> = cacheStockTagsLazy.value

    /**
     * Create stock tag cache expired time.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createExpiredTime(nowTime: Calendar, compareTime: Calendar): Long {
        // In the after branch the passed compareTime is changed in place. Example: compareTime
        // today 08:00 and now 09:00 gives tomorrow 08:00; now 07:00 keeps today 08:00.
        return if (nowTime.after(compareTime)) {
            // now is past the compare time: expire one day later
            compareTime.add(Calendar.DATE, 1)
            compareTime.timeInMillis
        } else {
            compareTime.timeInMillis
        }
    }

    override suspend fun getStockTags(
        nowTime: Calendar,
        user: User,
        block: suspend (Result<List<StockTag>>) -> Unit
    ) {
        withContext(ioDispatcher) {
            val expiredTime = sharedPreferences.stockTagsExpiredTime
            // Only an expiry strictly earlier than now fails with EXPIRED; an expiry equal to now
            // is still read.
            if (expiredTime < nowTime.timeInMillis) {
                block.invoke(
                    Result.failure(
                        CommunityError(
                            CommunityError.Code.EXPIRED,
                            CommunityError.API.GET_CACHE_STOCK_TAGS,
                            IllegalStateException("Cache is expired expiredTime $expiredTime, now is $nowTime")
                        )
                    )
                )
            } else {
                // Rows are converted and sorted by stockKey before the memory cache is replaced,
                // so callers get a key-ordered list.
                val sortedTags = tagDao.getAllTags().map {
                    it.toTag()
                }.sortedBy {
                    it.stockKey
                }
                cacheStockTagsLazy.value.clear()
                cacheStockTagsLazy.value.addAll(sortedTags)
                // A valid expiry with no stored rows is reported as ILLEGAL, not as an empty
                // success, and the memory cache is left empty.
                if (cacheStockTagsLazy.value.isEmpty()) {
                    block.invoke(
                        Result.failure(
                            CommunityError(
                                CommunityError.Code.ILLEGAL,
                                CommunityError.API.GET_CACHE_STOCK_TAGS,
                                IllegalArgumentException("cache is empty")
                            )
                        )
                    )
                } else {
                    // Hands over the shared cache list, so the caller sees later refills of it.
                    block.invoke(
                        Result.success(cacheStockTagsLazy.value)
                    )
                }
            }
        }
    }

    override suspend fun getTagHistory(block: suspend (Result<List<StockTag>>) -> Unit) {
        withContext(ioDispatcher) {
            tagHistoryDao.getAll().run {
                map { it.toTag() }
            }.let {
                // Always a success; no history rows give an empty list.
                block.invoke(Result.success(it))
            }
        }
    }

    override suspend fun saveCacheStockTags(
        nowTime: Calendar,
        compareTime: Calendar,
        stockTags: List<StockTag>,
        block: suspend (Result<List<StockTag>>) -> Unit
    ) {
        withContext(ioDispatcher) {
            // bullBear is stored as its int value.
            val insertItems = stockTags.map { tag ->
                StockTagLocal(
                    tag.stockKey,
                    tag.stockName,
                    tag.bullBear.value
                )
            }
            // replace the stored tags without being cancelled midway
            val insertCount = withContext(NonCancellable) {
                tagDao.emptyTags()
                tagDao.insertTags(*insertItems.toTypedArray())
            }

            // The size of insertTags' result is compared with the rows sent. On a mismatch the
            // expiry and memory cache stay as they were and DB_FAILED is reported, though the
            // table has already been emptied.
            if (insertCount.size == insertItems.size) {
                // createExpiredTime moves compareTime forward a day when nowTime is past it, so
                // the caller's compareTime object changes.
                sharedPreferences.stockTagsExpiredTime = createExpiredTime(nowTime, compareTime)
                cacheStockTagsLazy.value.clear()
                cacheStockTagsLazy.value.addAll(stockTags)
                block.invoke(Result.success(stockTags))
            } else {
                block.invoke(
                    Result.failure(
                        CommunityError(
                            CommunityError.Code.DB_FAILED,
                            CommunityError.API.SAVE_CACHE_STOCK_TAGS,
                            RuntimeException("Insert failed itemCount: ${insertItems.size}, insertCount: ${insertCount.size}")
                        )
                    )
                )
            }
        }
    }

}
