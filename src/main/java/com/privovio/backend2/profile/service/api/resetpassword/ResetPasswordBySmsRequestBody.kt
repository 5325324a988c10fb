/*
 * Cellphone number, code and password, each a non-null String pinned to its JSON name by
 * @SerializedName.
 */
package com.privovio.backend2.profile.service.api.resetpassword

import com.google.gson.annotations.SerializedName

data class ResetPasswordBySmsRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)
