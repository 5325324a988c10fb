/*
 * Pairs an x index with its timestamp and a daily-first flag.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

data class TimestampEntry(
    val indexX: Float,
    val isDailyFirst: Boolean,
    val timestamp: Long
)
