/*
 * The request sends cellphone number, code and password; the answer holds a nullable memberId,
 * which callers must check before use.
 */
package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.google.gson.annotations.SerializedName

data class SignupCompleteByPhoneRequestBody(
    @SerializedName("cellphoneNumber") val cellphoneNumber: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)

/**
 * The new member.
 */
data class SignUpCompleteByPhoneResponseBody(
    @SerializedName("memberId") val memberId: Long?
)
