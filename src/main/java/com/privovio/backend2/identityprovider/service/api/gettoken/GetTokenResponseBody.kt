/*
 * Maps the token endpoint's snake_case JSON keys through SerializedName to three nullable token
 * strings.
 */
package com.privovio.backend2.identityprovider.service.api.gettoken

import com.google.gson.annotations.SerializedName

data class GetTokenResponseBody(
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?
)
