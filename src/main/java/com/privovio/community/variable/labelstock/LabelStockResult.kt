/*
 * Pairs a success flag with the StockTag a label stock lookup returns.
 */
package com.privovio.community.variable.labelstock

import com.privovio.community.variable.forum.post.head.StockTag

data class LabelStockResult(
    val isSuccess: Boolean,
    val stockTag: StockTag
)
