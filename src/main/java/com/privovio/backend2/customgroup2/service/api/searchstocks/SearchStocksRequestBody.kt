package com.privovio.backend2.customgroup2.service.api.searchstocks

import com.google.gson.annotations.SerializedName

/**
 * request body
 *
 * @param keyword search for this key word
 */
data class SearchStocksRequestBody(
    @SerializedName("keyword")
    val keyword: String
)
