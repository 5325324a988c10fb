package com.privovio.backend2.dtno.service.api.getklindata

import com.google.gson.annotations.SerializedName

/**
 * One K bar; the names are the column titles of the K-line table.
 */
data class KLineData(
    @SerializedName("日期")
    val date: Long?,
    @SerializedName("開盤價")
    val open: Double?,
    @SerializedName("最高價")
    val high: Double?,
    @SerializedName("最低價")
    val low: Double?,
    @SerializedName("收盤價")
    val close: Double?,
    @SerializedName("成交量")
    val volume: Long?
)
