/*
 * Error-carrying form of GetActivityNowInfo. toRealResponse copies all four nullable fields by
 * name, so riseCount and fallCount stay null when the answer omits them.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class GetActivityNowInfoWithError(
    val commKey: String?,
    val periodId: Long?,
    val riseCount: Int?,
    val fallCount: Int?
) : CMoneyError(), IWithError<GetActivityNowInfo> {
    override fun toRealResponse() = GetActivityNowInfo(commKey = commKey, periodId = periodId, riseCount = riseCount, fallCount = fallCount)
}
