/*
 * Gson request body that sends one userInfoKey field under the JSON name "userInfoKey".
 */
package com.privovio.backend2.crawlsetting.service.api.getcathaycastatus

import com.google.gson.annotations.SerializedName

data class GetCathayCaStatusRequestBody(
    /**
     * userInfoKey
     */
    @SerializedName("userInfoKey")
    val userInfoKey: String
)
