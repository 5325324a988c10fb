/*
 * Gson form of the document-order map, read from key documentOrders.
 */
package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

data class UserConfigurationDocument(
    @SerializedName("documentOrders")
    val documentOrders: Map<String, Int>?
)
