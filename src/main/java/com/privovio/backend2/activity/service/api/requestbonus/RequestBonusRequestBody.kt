/*
 * JSON body of the bonus request. SerializedName fixes each key, so renaming a property leaves the
 * wire name unchanged.
 */
package com.privovio.backend2.activity.service.api.requestbonus

import com.google.gson.annotations.SerializedName

data class RequestBonusRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("referrerId") val referrerId: Long,
    @SerializedName("eventId") val eventId: Long
)
