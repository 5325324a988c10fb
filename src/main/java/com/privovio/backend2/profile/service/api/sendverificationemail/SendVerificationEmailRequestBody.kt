/*
 * Single email field, written to JSON under the name email.
 */
package com.privovio.backend2.profile.service.api.sendverificationemail

import com.google.gson.annotations.SerializedName

data class SendVerificationEmailRequestBody(
    @SerializedName("email") val email: String
)
