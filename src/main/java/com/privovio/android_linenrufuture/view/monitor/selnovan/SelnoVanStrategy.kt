/*
 * Parcelable pair of a strategy id and a target price.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelnoVanStrategy(
    val strategyId: StrategyIdEnum,
    val targetPrice: Long
) : Parcelable
