/*
 * Gson wrapper for a "documents" array; the list is null when the field is absent.
 */
package com.privovio.backend2.customgroup2.service.api.getcustomgroup

import com.privovio.backend2.customgroup2.service.api.data.Document
import com.google.gson.annotations.SerializedName

data class Documents(
    @SerializedName("documents")
    val documents: List<Document>?
)
