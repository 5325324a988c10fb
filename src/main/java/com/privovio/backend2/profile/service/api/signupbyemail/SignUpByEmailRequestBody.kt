/*
 * Only an email, serialized by Gson under the name email.
 */
package com.privovio.backend2.profile.service.api.signupbyemail

import com.google.gson.annotations.SerializedName

data class SignUpByEmailRequestBody(
    @SerializedName("email") val email: String
)
