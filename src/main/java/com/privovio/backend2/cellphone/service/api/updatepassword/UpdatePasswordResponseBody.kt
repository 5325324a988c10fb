/*
 * Gson fills the error-carrying class, including CMoneyError's fields. toRealResponse extracts the
 * IsSuccess flag into the plain body.
 */
package com.privovio.backend2.cellphone.service.api.updatepassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the password was changed.
 */
data class UpdatePasswordResponseBody(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class UpdatePasswordResponseBodyWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<UpdatePasswordResponseBody> {
    /**
     * A missing IsSuccess comes through as null; no default is applied.
     */
    override fun toRealResponse() = UpdatePasswordResponseBody(isSuccess)
}
