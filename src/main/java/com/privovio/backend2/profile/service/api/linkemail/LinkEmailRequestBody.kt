/*
 * Email and code, with @SerializedName pinning the JSON names email and code.
 */
package com.privovio.backend2.profile.service.api.linkemail

import com.google.gson.annotations.SerializedName

data class LinkEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String
)
