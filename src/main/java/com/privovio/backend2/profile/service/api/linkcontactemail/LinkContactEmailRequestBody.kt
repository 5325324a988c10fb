/*
 * Email and code for this link call; @SerializedName pins both JSON names.
 */
package com.privovio.backend2.profile.service.api.linkcontactemail

import com.google.gson.annotations.SerializedName

data class LinkContactEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String
)
