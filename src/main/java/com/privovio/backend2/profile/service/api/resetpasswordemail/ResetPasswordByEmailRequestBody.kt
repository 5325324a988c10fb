/*
 * Email, code and password, each a non-null String pinned to its JSON name by @SerializedName.
 */
package com.privovio.backend2.profile.service.api.resetpasswordemail

import com.google.gson.annotations.SerializedName

data class ResetPasswordByEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)
