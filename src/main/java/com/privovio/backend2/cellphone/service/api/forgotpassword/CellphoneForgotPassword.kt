/*
 * Gson fills the error-carrying class, which inherits CMoneyError's fields. toRealResponse then
 * copies IsSuccess into the plain type.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the password reset was sent to the cellphone.
 */
data class CellphoneForgotPassword(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class CellphoneForgotPasswordWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneForgotPassword> {
    /**
     * If the server omitted IsSuccess, the plain result gets null, not false.
     */
    override fun toRealResponse() = CellphoneForgotPassword(isSuccess)
}
