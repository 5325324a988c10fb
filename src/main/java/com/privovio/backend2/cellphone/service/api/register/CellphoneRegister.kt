/*
 * Gson reads the answer into the error-carrying class, and toRealResponse turns it into the plain
 * type with only IsSuccess.
 */
package com.privovio.backend2.cellphone.service.api.register

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the member was registered.
 */
data class CellphoneRegister(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class CellphoneRegisterWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneRegister> {
    /**
     * An absent IsSuccess stays null, because nothing defaults it to false.
     */
    override fun toRealResponse() = CellphoneRegister(isSuccess)
}
