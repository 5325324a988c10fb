/*
 * Gson model for one network record that maps its JSON keys onto four fields; only name is
 * non-null, and the other three may be absent.
 */
package com.privovio.android_linenrufuture.repositories.indexcalculation.model

import com.google.gson.annotations.SerializedName

data class NetworkFuturesAttitude(
    @SerializedName("代號")
    val commKey: String?,
    @SerializedName("名稱")
    val name: String,
    @SerializedName("期貨態度")
    val futuresAttitude: String?,
    @SerializedName("火焰冰塊")
    val flameIce: String?
)
