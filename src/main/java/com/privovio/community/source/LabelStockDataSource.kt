/*
 * Stock-tag sources. Three suspend methods report through Result callbacks, while
 * getCacheStockTags returns its list directly and, not being suspend, can be called outside a
 * coroutine.
 */
package com.privovio.community.source

import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import java.util.Calendar

interface LabelStockDataSource {
    suspend fun getStockTags(nowTime: Calendar, user: User, block: suspend (Result<List<StockTag>>) -> Unit)
    fun getCacheStockTags() : List<StockTag>
    suspend fun saveCacheStockTags(nowTime: Calendar, compareTime: Calendar, stockTags:List<StockTag>, block: suspend (Result<List<StockTag>>) -> Unit)
    suspend fun getTagHistory(block: suspend (Result<List<StockTag>>) -> Unit)
}
