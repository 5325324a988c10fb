/*
 * Gson fills three nullable Int diamond-level fields from their PascalCase JSON keys. Any key
 * missing from the JSON leaves its field null, not zero.
 */
package com.privovio.backend2.mobileocean.service.api.common

import com.google.gson.annotations.SerializedName

data class DiamondInfo(

    /**
     * 達到鑽石等級間隔數
     */
    @SerializedName(value = "IntervalOfDiamondLevel")
    val intervalOfDiamondLevel: Int?,

    /**
     * 鑽石等級
     */
    @SerializedName(value = "Level")
    val level: Int?,

    /**
     * 到起始等級間隔的天數
     */
    @SerializedName(value = "Quantity")
    val quantity: Int?
)
