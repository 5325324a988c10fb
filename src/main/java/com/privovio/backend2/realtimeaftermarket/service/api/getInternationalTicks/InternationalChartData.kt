/*
 * Holds one chart point parsed by Gson: open, high, low and close prices, a time and a volume.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON becomes null; SerializedName keys such as
 * Volumn must match exactly.
 */
data class InternationalChartData(
    /**
     * 收盤價
     */
    @SerializedName("ClosePrice")
    val closePrice: Double?,

    /**
     * 開盤價
     */
    @SerializedName("OpenPrice")
    val openPrice: Double?,

    /**
     * 最高價
     */
    @SerializedName("HighestPrice")
    val highestPrice: Double?,

    /**
     * 最低價格
     */
    @SerializedName("LowestPrice")
    val lowestPrice: Double?,

    /**
     * 時間
     */
    @SerializedName("Time")
    val time: Long?,

    /**
     * 單位時間內成交的數量，即成交量
     */
    @SerializedName("Volumn")
    val volumn: Long?
)
