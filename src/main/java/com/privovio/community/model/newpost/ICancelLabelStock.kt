/*
 * Callback contract for cancelling a labeled stock, given the StockTag to drop.
 */
package com.privovio.community.model.newpost

import com.privovio.community.variable.forum.post.head.StockTag

interface ICancelLabelStock {
    fun cancelLabelStock(stock: StockTag)
}
