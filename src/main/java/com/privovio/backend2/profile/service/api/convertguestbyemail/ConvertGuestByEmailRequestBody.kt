/*
 * Email, code and new password in one body; @SerializedName pins each JSON name against renames.
 */
package com.privovio.backend2.profile.service.api.convertguestbyemail

import com.google.gson.annotations.SerializedName

data class ConvertGuestByEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)
