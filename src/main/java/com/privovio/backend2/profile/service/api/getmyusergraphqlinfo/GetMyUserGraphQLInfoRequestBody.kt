/*
 * Holds one fields string, serialized under the JSON name fields.
 */
package com.privovio.backend2.profile.service.api.getmyusergraphqlinfo

import com.google.gson.annotations.SerializedName

data class GetMyUserGraphQLInfoRequestBody(
    @SerializedName("fields") val fields: String
)
