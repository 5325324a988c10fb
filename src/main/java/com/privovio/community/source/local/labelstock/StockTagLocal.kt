/*
 * Room row in stocktags for a stock tag keyed by key; toTag converts the stored bullBear integer
 * through StockTag.BullBear.getType.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.forum.post.head.StockTag

@Entity(tableName = "stocktags")
data class StockTagLocal(@PrimaryKey val key: String, val name: String, val bullBear: Int) {

    fun toTag() = StockTag(key, name, StockTag.BullBear.getType(bullBear))

}
