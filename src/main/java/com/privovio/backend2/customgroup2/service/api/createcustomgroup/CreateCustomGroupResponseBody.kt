/*
 * Holds the id the server assigned a newly created group.
 */
package com.privovio.backend2.customgroup2.service.api.createcustomgroup

import com.google.gson.annotations.SerializedName

data class CreateCustomGroupResponseBody(
    @SerializedName("id")
    val id: String?
)
