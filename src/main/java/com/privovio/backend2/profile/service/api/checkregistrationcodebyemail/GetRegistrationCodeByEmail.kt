package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String
)

/**
 * The code that completes the sign-up, given for a right verify code.
 */
data class GetRegistrationCodeByEmailResponseBody(
    @SerializedName("registrationCode") val registrationCode: String
)
