package com.privovio.android_linenrufuture.view.indexandfuture.data

/**
 * One day K bar: its time and index, open, high, low and close, and its 20 and 100 MA.
 */
interface BaseDayKData {
    val timeStamp: Long
    val index: Int
    val open: Double
    val high: Double
    val low: Double
    val close: Double
    val twentyMa: Double
    val hundredMa: Double
}
