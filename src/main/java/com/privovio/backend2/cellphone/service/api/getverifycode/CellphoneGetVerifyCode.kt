/*
 * The error-carrying twin receives the server's answer together with CMoneyError's fields.
 * toRealResponse hands on only the IsSuccess flag.
 */
package com.privovio.backend2.cellphone.service.api.getverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the registration verify code was sent.
 */
data class CellphoneGetVerifyCode(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class CellphoneGetVerifyCodeWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneGetVerifyCode> {
    /**
     * An answer without IsSuccess gives a null flag here, which callers must not read as false.
     */
    override fun toRealResponse() = CellphoneGetVerifyCode(isSuccess)
}
