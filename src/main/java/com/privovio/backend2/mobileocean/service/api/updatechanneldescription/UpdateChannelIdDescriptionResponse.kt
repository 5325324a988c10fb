/*
 * Gson model for whether a channel description update succeeded; null if absent.
 */
package com.privovio.backend2.mobileocean.service.api.updatechanneldescription

import com.google.gson.annotations.SerializedName

data class UpdateChannelIdDescriptionResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
