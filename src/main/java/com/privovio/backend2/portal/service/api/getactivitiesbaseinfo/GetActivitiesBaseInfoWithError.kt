/*
 * Error-carrying form of GetActivitiesBaseInfo. toRealResponse hands the same commKeys list across
 * without copying it.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class GetActivitiesBaseInfoWithError(
    val commKeys: List<String>?
) : CMoneyError(), IWithError<GetActivitiesBaseInfo> {
    override fun toRealResponse() = GetActivitiesBaseInfo(commKeys = commKeys)
}
