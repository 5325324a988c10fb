package com.privovio.backend2.authorization.service.api.hasauth

import com.google.gson.annotations.SerializedName

/**
 * The field is nullable, so a body without it yields null, which differs from false.
 */
data class HasAuthResponseBody(
    @SerializedName("hasAuthorization") val hasAuthorization: Boolean?
)
