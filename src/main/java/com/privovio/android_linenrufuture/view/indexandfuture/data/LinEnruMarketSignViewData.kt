/*
 * Holds a market sign with its time, defaulting to zero and CORRECTION.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

data class LinEnruMarketSignViewData(
    val time: Long = 0,
    val linEnruMarketSignEnum: LinEnruMarketSignEnum = LinEnruMarketSignEnum.CORRECTION
)
