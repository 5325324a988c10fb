/*
 * Pairs a stock key with its name; data-class equality compares both fields.
 */
package com.privovio.cunstomgroup.model.stockkeyanme

data class StockKeyName(
    val key: String,
    val name: String
)
