/*
 * Cellphone number plus the code to check; @SerializedName pins the JSON names.
 */
package com.privovio.backend2.profile.service.api.checkphonecode

import com.google.gson.annotations.SerializedName

data class CheckSmsCodeRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String
)
