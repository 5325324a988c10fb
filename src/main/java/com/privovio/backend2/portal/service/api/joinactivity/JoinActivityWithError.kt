/*
 * Error-carrying form of JoinActivity. toRealResponse keeps only isSuccess, so a null flag
 * survives and callers must handle it separately.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.ForecastValue

data class JoinActivityWithError(
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<JoinActivity> {
    override fun toRealResponse() = JoinActivity(isSuccess = isSuccess)
}
