/*
 * Room entity for one stock tag history row keyed by stock key, turned back into a StockTag by
 * toTag.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.forum.post.head.StockTag

/**
 * Record history of the stock keys.
 */
@Entity(tableName = "stocktaghistorys")
data class StockTagHistory(
    @PrimaryKey
    val key: String,
    val name: String,
    val bullBear: Int,
    val timeMillis: Long
){
    /**
     * StockTag.BullBear.getType maps the stored int back, and timeMillis is not carried over.
     */
    fun toTag(): StockTag{
        return StockTag(
            stockKey = key,
            stockName = name,
            bullBear = StockTag.BullBear.getType(bullBear)
        )
    }
}
