/*
 * Holds one futures quote; every field has a default, so it can be built with no arguments.
 */
package com.privovio.android_linenrufuture.model.entity

data class RealtimeFuturePrice(
    val title: String = "台指",
    val closePrice: Double = 0.0,
    val changeRatio: Double = 0.0,
    val changePrice: Double = 0.0,
    val latestUpdateTime: Long = 0
)
