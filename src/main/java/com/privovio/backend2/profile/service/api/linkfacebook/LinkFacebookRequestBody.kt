/*
 * Holds a single token string, serialized under the JSON name token.
 */
package com.privovio.backend2.profile.service.api.linkfacebook

import com.google.gson.annotations.SerializedName

data class LinkFacebookRequestBody(
    @SerializedName("token") val token: String
)
