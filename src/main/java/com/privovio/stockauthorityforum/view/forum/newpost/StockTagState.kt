/*
 * Single state carrying the current stock tag list after each change.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.StockTag

internal sealed class StockTagState {
    data class UpdateStockTag(val list: List<StockTag>) : StockTagState()
}
