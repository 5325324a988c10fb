/*
 * Holds one index quote with defaults for every field; the light is a plain Int.
 */
package com.privovio.android_linenrufuture.model.entity

data class RealtimeIndexPrice(
    val title: String = "大盤",
    val light: Int = 0,
    val closePrice: Double = 0.0,
    val changeRatio: Double = 0.0,
    val changePrice: Double = 0.0
)
