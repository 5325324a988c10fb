/*
 * Gson request body that sends one userInfoKey field under the JSON name "userInfoKey".
 */
package com.privovio.backend2.crawlsetting.service.api.gettaishincastatus

import com.google.gson.annotations.SerializedName

data class GetTaishinCaStatusRequestBody(
    /**
     * userInfoKey
     */
    @SerializedName("userInfoKey")
    val userInfoKey: String
)
