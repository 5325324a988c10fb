/*
 * Gson body naming one price alert by id, together with the request's guid and appId.
 */
package com.privovio.backend2.notification2.service.api.deletemonitor

import com.google.gson.annotations.SerializedName

data class DeleteMonitorRequestBody(
    @SerializedName("id") val id: Long,
    @SerializedName("guid") val guid: String,
    @SerializedName("appId") val appId: Int
)
