package com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the code was right and the cellphone is now bound to the member.
 */
data class CheckCellphoneBindingVerifyCodeResponseBody(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class CheckCellphoneBindingVerifyCodeResponseBodyWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CheckCellphoneBindingVerifyCodeResponseBody> {
    override fun toRealResponse() = CheckCellphoneBindingVerifyCodeResponseBody(isSuccess)
}
