package com.privovio.cunstomgroup.page.singledata

import android.app.Activity
import android.os.Parcelable

/**
 * What a tap on a stock in search does (the host opens its single-stock page, or picks the stock).
 */
interface IGoToSingleDataPage : Parcelable {
    fun onClick(activity: Activity, key: String, name: String)
}
