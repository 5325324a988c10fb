/*
 * Immutable cached record of one custom group, with its stocks and its order.
 */
package com.privovio.cunstomgroup.model.group.cache

data class InMemoryCustomGroupData(val id: String,
                                   val marketType: String,
                                   val type: String = DEFAULT_TYPE,
                                   val name: String,
                                   val stocks: List<String>,
                                   val order: Int) {
    companion object {
        /**
         * Used when type is omitted; skipping it positionally is not possible, so the later
         * parameters need named arguments.
         */
        const val DEFAULT_TYPE = "StockGroup"
    }
}
