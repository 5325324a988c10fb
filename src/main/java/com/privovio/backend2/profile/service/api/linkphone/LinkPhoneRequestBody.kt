/*
 * Cellphone number and code, with @SerializedName pinning the JSON names cellphoneNumber and code.
 */
package com.privovio.backend2.profile.service.api.linkphone

import com.google.gson.annotations.SerializedName

data class LinkPhoneRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String
)
