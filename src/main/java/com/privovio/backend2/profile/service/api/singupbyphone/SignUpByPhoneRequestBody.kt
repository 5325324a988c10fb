/*
 * Only a cellphone number, serialized by Gson as cellphoneNumber.
 */
package com.privovio.backend2.profile.service.api.singupbyphone

import com.google.gson.annotations.SerializedName

data class SignUpByPhoneRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String
)
