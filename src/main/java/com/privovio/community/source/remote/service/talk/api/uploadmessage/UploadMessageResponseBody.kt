/*
 * Gson maps the JSON keys ResponseCode and ResponseMsg here; both fields are nullable.
 */
package com.privovio.community.source.remote.service.talk.api.uploadmessage

import com.google.gson.annotations.SerializedName

data class UploadMessageResponseBody(
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?
)
