package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * One market type with the sub types to search in.
 */
data class RequestMarketType(
    @SerializedName("type")
    val type: Int,
    @SerializedName("types")
    val types: List<Int>
)
