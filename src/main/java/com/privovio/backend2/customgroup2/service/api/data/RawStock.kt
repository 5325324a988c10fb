package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * A search hit as the server sends it: market type and sub type as numbers.
 */
data class RawStock(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("marketType")
    val marketType: Int?,
    @SerializedName("type")
    val type: Int?
)
