/*
 * Parcelable pair of a stock id and its display name.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StockTag(val stockId: String,
                    val stockName: String ) : Parcelable
