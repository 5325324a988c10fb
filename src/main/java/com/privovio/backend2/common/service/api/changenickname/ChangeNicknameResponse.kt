/*
 * Holds two shapes of the nickname answer. The WithError form is parsed on the shared error base
 * class, and toRealResponse copies its nickname into the plain ChangeNicknameResponse. Both
 * nickname fields are nullable.
 */
package com.privovio.backend2.common.service.api.changenickname

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * The nickname the member now has.
 */
data class ChangeNicknameResponse(
    @SerializedName("Nickname") val nickname: String?
)

data class ChangeNicknameResponseWithError(
    @SerializedName("Nickname") val nickname: String?
) : CMoneyError(), IWithError<ChangeNicknameResponse> {
    override fun toRealResponse() = ChangeNicknameResponse(nickname)
}
