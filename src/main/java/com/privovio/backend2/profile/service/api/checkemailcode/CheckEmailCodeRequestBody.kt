/*
 * Email plus the code to check; @SerializedName pins both JSON names.
 */
package com.privovio.backend2.profile.service.api.checkemailcode

import com.google.gson.annotations.SerializedName

data class CheckEmailCodeRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String
)
