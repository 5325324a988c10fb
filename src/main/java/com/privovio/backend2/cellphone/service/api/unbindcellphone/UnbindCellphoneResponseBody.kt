/*
 * The answer is parsed into the error-carrying class with its inherited CMoneyError fields.
 * toRealResponse copies IsSuccess into the plain body.
 */
package com.privovio.backend2.cellphone.service.api.unbindcellphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the cellphone was unbound from the member.
 */
data class UnbindCellphoneResponseBody(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class UnbindCellphoneResponseBodyWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<UnbindCellphoneResponseBody> {
    /**
     * The flag is copied as it is, so a response without IsSuccess yields null.
     */
    override fun toRealResponse() = UnbindCellphoneResponseBody(isSuccess)
}
