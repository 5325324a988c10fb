/*
 * Response model for member answers that also carries CMoneyError fields; toRealResponse unwraps
 * it into a GetAnswersResponse.
 */
package com.privovio.backend2.ocean.service.api.answers

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.ocean.service.api.getanswers.GetAnswersResponse
import com.privovio.backend2.ocean.service.api.variable.MemberAnswer
import com.google.gson.annotations.SerializedName

internal data class AnswersResultWithError(
    @SerializedName(value = "MemberAnswers")
    val memberAnswers: List<MemberAnswer>?,
) : CMoneyError(), IWithError<GetAnswersResponse> {

    /**
     * Passes memberAnswers through unchanged, so a missing MemberAnswers field stays null in the
     * result.
     */
    override fun toRealResponse() = GetAnswersResponse(memberAnswers = memberAnswers)
}
