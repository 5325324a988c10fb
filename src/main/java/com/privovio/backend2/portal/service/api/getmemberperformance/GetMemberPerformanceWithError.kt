/*
 * Error-carrying form of GetMemberPerformance. toRealResponse passes joinCount and correctCount
 * through raw, so any ratio a caller forms must handle a null or zero joinCount.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class GetMemberPerformanceWithError(
    val commKey: String?,
    val joinCount: Int?,
    val correctCount: Int?
) : CMoneyError(), IWithError<GetMemberPerformance> {
    override fun toRealResponse() = GetMemberPerformance(commKey = commKey, joinCount = joinCount, correctCount = correctCount)
}
