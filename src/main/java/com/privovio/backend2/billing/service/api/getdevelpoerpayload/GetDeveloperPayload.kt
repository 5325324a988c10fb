/*
 * The request names the app and the member guid, and the answer holds a numeric id.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName

data class GetDeveloperPayloadRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)

/**
 * The id is nullable, so an answer without it yields null.
 */
data class GetDeveloperPayloadResponseBody(
    @SerializedName("id") val id: Long?
)
