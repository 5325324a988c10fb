/*
 * Represents a stock mentioned in a post, with a bull or bear stance, and turns an Article's stock
 * tag records into a list of these. The builder fills only key and name, so every built tag has
 * bullBear NONE.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import kotlinx.parcelize.Parcelize

@Parcelize
data class StockTag(
    val stockKey: String,
    val stockName: String,
    val bullBear: BullBear = BullBear.NONE
) : Parcelable {

    /**
     * 多方空方
     */
    enum class BullBear {
        BULL {
            override val value: Int
                get() = 1
        },
        BEAR {
            override val value: Int
                get() = -1
        },
        NONE {
            override val value: Int
                get() = 0
        };

        abstract val value: Int

        companion object {
            /**
             * 取得多空
             * @param value Int
             * @return BullBear
             */
            fun getType(value: Int): BullBear {
                // Any value other than -1, 0 or 1 falls back to NONE; for example getType(2) gives
                // NONE.
                return when(value) {
                    -1 -> BEAR
                    0 -> NONE
                    1 -> BULL
                    else -> NONE
                }
            }
        }
    }

    /**
     * 股票圖片網址
     */
    val stockImageUrl: String
        get() = "https://www.media-host.example//follow/cmstatic/t/images/stock/dayline/${stockKey}.png"

    class Builder {
        /**
         * Returns null for a null article or null stockTags but an empty list for empty stockTags,
         * so callers can tell absent from empty.
         */
        fun build(article: Article?): List<StockTag>? {
            if (article == null) {
                return null
            }
            val dto = article.stockTags ?: return null
            if (dto.isEmpty()) {
                return listOf()
            }
            val data = mutableListOf<StockTag>()
            // forEach is inline, so each return null exits build itself: a null entry, or one
            // missing commKey or commName, discards tags already collected, and [A, null] yields
            // null rather than [A].
            dto.forEach { it ->
                if (it == null) {
                    return null
                }
                val commKey = it.commKey ?: return null
                val stockName = it.commName ?: return null
                val stockTag = StockTag(
                    stockKey = commKey,
                    stockName = stockName
                )
                data.add(stockTag)
            }
            return data
        }
    }
}
