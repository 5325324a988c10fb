package com.privovio.backend2.notification2.service.api.getmroptionlist

import com.google.gson.annotations.SerializedName

/**
 * An option/spot-goods alert condition of the member.
 */
data class GetMrOptionListResponseBody(
    @SerializedName("id") val id: Long?,
    @SerializedName("isNeedToPush") val isNeedToPush: Boolean?
)
