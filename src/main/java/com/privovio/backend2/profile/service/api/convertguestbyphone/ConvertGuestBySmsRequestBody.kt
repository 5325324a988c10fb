/*
 * Cellphone number, code and password in one body; @SerializedName pins each JSON name against
 * property renames.
 */
package com.privovio.backend2.profile.service.api.convertguestbyphone

import com.google.gson.annotations.SerializedName

data class ConvertGuestBySmsRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)
