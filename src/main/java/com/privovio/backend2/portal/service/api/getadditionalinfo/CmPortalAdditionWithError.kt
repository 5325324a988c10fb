/*
 * Error-carrying form of CmPortalAddition. toRealResponse keeps settingId and content and drops
 * the error part.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class CmPortalAdditionWithError(
    val settingId: Int?,
    val content: String?
) : CMoneyError(), IWithError<CmPortalAddition> {
    override fun toRealResponse() = CmPortalAddition(settingId = settingId, content = content)
}
