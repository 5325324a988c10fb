/*
 * Error-carrying form of CmPortalTarget. toRealResponse passes the commKeys list through
 * unchanged.
 */
package com.privovio.backend2.portal.service.api.gettarget

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class CmPortalTargetWithError(
    val commKeys: List<String>?
) : CMoneyError(), IWithError<CmPortalTarget> {
    override fun toRealResponse() = CmPortalTarget(commKeys = commKeys)
}
