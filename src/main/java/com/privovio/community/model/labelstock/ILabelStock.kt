/*
 * Single-method contract for labelling a stock, identified by its StockTag.
 */
package com.privovio.community.model.labelstock

import com.privovio.community.variable.forum.post.head.StockTag

interface ILabelStock {
    /**
     * stock labeling
     *
     * @param stockTag
     */
    fun labelStock(stockTag: StockTag)
}
