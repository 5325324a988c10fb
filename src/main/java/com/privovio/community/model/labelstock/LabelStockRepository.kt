package com.privovio.community.model.labelstock

import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import java.util.Calendar

/**
 * Results arrive through a suspend callback rather than a return value, so one call may deliver
 * several Results.
 */
interface LabelStockRepository {

    /**
     * @param input 搜尋字串
     * @param block 過濾後的標籤個股
     */
    suspend fun filterTags(
        input: String,
        block: suspend (Result<List<StockTag>>) -> Unit
    )

    /**
     * 取得標籤個股
     * @param nowTime 現在時間
     * @param compareTime 偏好標籤個股比較時間
     * @param user 使用者
     * @param block 標籤個股
     */
    suspend fun getStockTags(
        nowTime: Calendar,
        compareTime: Calendar,
        user: User,
        block: suspend (Result<List<StockTag>>) -> Unit
    )
}
