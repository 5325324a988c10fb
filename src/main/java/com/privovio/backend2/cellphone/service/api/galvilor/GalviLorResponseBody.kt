/*
 * Gson fills GalviLorResponseBodyWithError along with CMoneyError's inherited fields.
 * toRealResponse keeps only the IsSuccess flag.
 */
package com.privovio.backend2.cellphone.service.api.galvilor

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the verify code for binding the cellphone was sent.
 */
data class GalviLorResponseBody(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)

data class GalviLorResponseBodyWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<GalviLorResponseBody> {
    /**
     * IsSuccess is nullable, so an absent key passes through as null rather than as false.
     */
    override fun toRealResponse() = GalviLorResponseBody(isSuccess)
}
