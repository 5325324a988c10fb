/*
 * Gson-mapped pair of AppId and Guid, the same keys that open GetRequestParam.
 */
package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

data class RequestIds(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
