/*
 * Holds two shapes of the phone-binding reward answer. The WithError form is parsed on the shared
 * error base class, and toRealResponse copies hasReceived into the plain body. Since the flag is
 * nullable, null is a third state beside true and false.
 */
package com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class HasReceivedCellphoneBindRewardResponseBody(
    @SerializedName("HasReceived") val hasReceived: Boolean?
)

data class HasReceivedCellphoneBindRewardResponseBodyWithError(
    @SerializedName("HasReceived") val hasReceived: Boolean?
) : CMoneyError(), IWithError<HasReceivedCellphoneBindRewardResponseBody> {
    override fun toRealResponse() = HasReceivedCellphoneBindRewardResponseBody(hasReceived)
}
