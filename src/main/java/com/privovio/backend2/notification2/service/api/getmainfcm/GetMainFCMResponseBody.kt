package com.privovio.backend2.notification2.service.api.getmainfcm

import com.google.gson.annotations.SerializedName

/**
 * The member's main push switch.
 */
data class GetMainFCMResponseBody(
    @SerializedName("isNeedPush") val isNeedPush: Boolean?
)
