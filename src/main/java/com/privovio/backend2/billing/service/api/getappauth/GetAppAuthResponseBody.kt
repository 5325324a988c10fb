package com.privovio.backend2.billing.service.api.getappauth

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

/**
 * The member's authorization type for another app and when it ends (epoch milliseconds).
 */
data class GetAppAuthResponseBody(
    @SerializedName("authType") val authType: Int?,
    @SerializedName("authExpTime") val authExpTime: Long?,
    @SerializedName("errorCode") override val errorCode: Int,
    @SerializedName("errorMessage") override val errorMessage: String
) : ISuccess {
    override val isResponseSuccess: Boolean get() = errorCode == 0
}
