/*
 * One popular stock entry; Gson reads it from the capitalised keys Name, Key and Ranking.
 */
package com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody

import com.google.gson.annotations.SerializedName

data class PopularStock(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Key")
    val key: String?,
    @SerializedName("Ranking")
    val ranking: Int?
)
