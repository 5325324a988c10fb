package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String
)

/**
 * The code that completes the sign-up, given for a right verify code.
 */
data class GetRegistrationCodeByPhoneResponseBody(
    @SerializedName("registrationCode") val registrationCode: String
)
