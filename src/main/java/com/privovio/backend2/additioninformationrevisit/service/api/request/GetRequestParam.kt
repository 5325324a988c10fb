/*
 * Gson-mapped request body that pairs an app id and guid with a JSON string and a list of
 * processing steps.
 */
package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

data class GetRequestParam(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Json")
    val json: String,
    @SerializedName("Processing")
    val processing: List<ProcessStep>
)
