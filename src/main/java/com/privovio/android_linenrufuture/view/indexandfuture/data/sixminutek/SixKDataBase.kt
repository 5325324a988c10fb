/*
 * Shared fields of one six-minute K bar: its time and index, its prices, and named chart lines.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

interface SixKDataBase {
    val open: Double
    val boxBullLine: Double
    val bullHorn: Double
    val low: Double
    val boxBearLine: Double
    val close: Double
    val bearHand: Double
    val reverseLine: Double
    val strongLine: Double
    val timeStamp: Long
    val index: Int
    val high: Double
}
