/*
 * Supplies the fallback stock tag list: a new single-entry `ArrayList` on each call.
 */
package com.privovio.stockauthorityforum.factory

internal object DefaultStockTags : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf(
            "TWA00"
        )
    }
}
