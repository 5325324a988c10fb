package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * A custom-group document as the server stores it.
 */
data class Document(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("marketType")
    val marketType: Int?,
    @SerializedName("stocks")
    val stocks: List<String>?
)
