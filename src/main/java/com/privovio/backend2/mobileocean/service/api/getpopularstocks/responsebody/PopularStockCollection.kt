package com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody

import com.google.gson.annotations.SerializedName

/**
 * updatedInSeconds: how long the list stays valid.
 */
data class PopularStockCollection(
    @SerializedName("Stocks")
    val stocks: List<PopularStock?>?,
    @SerializedName("UpdatedInSeconds")
    val updatedInSeconds: Int?
)
