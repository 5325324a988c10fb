/*
 * Parcelable handler for a stock tag tap, given the stock key, name and an Activity.
 */
package com.privovio.stockauthorityforum.model.callback

import android.app.Activity
import android.os.Parcelable

interface StockTagClickAction : Parcelable {

    fun onClick(commKey: String,
                stockName: String,
                activity: Activity)
}
