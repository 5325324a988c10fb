/*
 * Gson request body pairing a search keyword with market types, which are sent under the JSON name
 * "commodityTypes" rather than the property name.
 */
package com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype

import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType
import com.google.gson.annotations.SerializedName

data class SearchStocksByMarketTypeRequestBody(
    @SerializedName("keyword")
    val keyword: String,
    @SerializedName("commodityTypes")
    val marketTypes: List<RequestMarketType>
)
