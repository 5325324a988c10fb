/*
 * Reads one nullable isLatest flag, which IdentityProviderWebImpl treats as false when null.
 */
package com.privovio.backend2.identityprovider.service.api.gettoken

import com.google.gson.annotations.SerializedName

data class IsTokenLatestResponseBody(
    @SerializedName("isLatest") val isLatest: Boolean?
)
