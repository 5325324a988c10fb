/*
 * Pairs a plain result type with an error-carrying twin that Gson fills from the same IsSuccess
 * key. toRealResponse copies the flag across and leaves the error fields behind.
 */
package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the registration verify code was right.
 */
data class CellphoneCheckVerifyCode(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class CellphoneCheckVerifyCodeWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneCheckVerifyCode> {
    /**
     * A missing IsSuccess stays null in the copy, because no default is applied.
     */
    override fun toRealResponse() = CellphoneCheckVerifyCode(isSuccess)
}
