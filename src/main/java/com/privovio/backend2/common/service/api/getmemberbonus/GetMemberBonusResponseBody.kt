/*
 * Holds two shapes of the bonus answer. The WithError form is parsed on the shared error base
 * class, and toRealResponse copies bonus into the plain body. The bonus is a nullable Int.
 */
package com.privovio.backend2.common.service.api.getmemberbonus

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetMemberBonusResponseBody(
    @SerializedName("Bonus") val bonus: Int?
)

data class GetMemberBonusResponseBodyWithError(
    @SerializedName("Bonus") val bonus: Int?
) : CMoneyError(), IWithError<GetMemberBonusResponseBody> {
    override fun toRealResponse() = GetMemberBonusResponseBody(bonus)
}
