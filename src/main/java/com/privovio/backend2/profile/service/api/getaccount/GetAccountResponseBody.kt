package com.privovio.backend2.profile.service.api.getaccount

import com.google.gson.annotations.SerializedName

/**
 * The member's login account.
 */
data class GetAccountResponseBody(
    @SerializedName("email") val email: String?,
    @SerializedName("cellphoneNumber") val cellphoneNumber: String?,
    @SerializedName("isGuest") val isGuest: Boolean?
)
