package com.privovio.backend2.common.service.api.getconfig

import com.privovio.backend2.common.service.api.common.ResponseCodeResult
import com.google.gson.annotations.SerializedName

/**
 * The app's configuration for its version: whether it must or should update.
 */
class GetConfigResponseBody(
    responseCode: Int?,
    responseMsg: String?,
    @SerializedName("NeedUpdate") val needUpdate: Boolean?,
    @SerializedName("SuggestUpdate") val suggestUpdate: Boolean?
) : ResponseCodeResult(responseCode, responseMsg)
