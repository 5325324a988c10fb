/*
 * The request sends email, code and password; the answer holds a nullable memberId, so callers
 * must handle its absence.
 */
package com.privovio.backend2.profile.service.api.signupcompletebyemail

import com.google.gson.annotations.SerializedName

data class SignUpCompleteByEmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String
)

/**
 * The new member.
 */
data class SignUpCompleteByEmailResponseBody(
    @SerializedName("memberId") val memberId: Long?
)
