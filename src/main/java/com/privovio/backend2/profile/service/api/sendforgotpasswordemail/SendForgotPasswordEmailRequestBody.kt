/*
 * Holds only the email, serialized under the JSON name email.
 */
package com.privovio.backend2.profile.service.api.sendforgotpasswordemail

import com.google.gson.annotations.SerializedName

data class SendForgotPasswordEmailRequestBody(
    @SerializedName("email") val email: String
)
