/*
 * Defines the live-chat body pair: isPro is always sent, while the returned liveChatUrl is
 * nullable.
 */
package com.privovio.backend2.crm.service.api.creatlivechat

import com.google.gson.annotations.SerializedName

data class CreateLiveChatRequestBody(
    @SerializedName("isPro") val isPro: Boolean
)

data class CreateLiveChatResponseBody(
    @SerializedName("liveChatUrl") val liveChatUrl: String?
)
