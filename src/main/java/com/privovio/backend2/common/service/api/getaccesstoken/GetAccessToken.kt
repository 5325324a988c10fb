package com.privovio.backend2.common.service.api.getaccesstoken

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * A short-lived token that signs the member in to the web pages.
 */
data class GetAccessToken(
    @SerializedName("AccessToken") val accessToken: String?
)

data class GetAccessTokenResponseWithError(
    @SerializedName("AccessToken") val accessToken: String?
) : CMoneyError(), IWithError<GetAccessToken> {
    override fun toRealResponse() = GetAccessToken(accessToken)
}
