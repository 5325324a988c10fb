/*
 * Single cellphone number, written to JSON under the name cellphoneNumber.
 */
package com.privovio.backend2.profile.service.api.sendverificationsms

import com.google.gson.annotations.SerializedName

data class SendVerificationSmsRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String
)
