/*
 * Error-carrying form of CmPortalSignal for getSignals. toRealResponse hands the same map instance
 * across and drops the error part.
 */
package com.privovio.backend2.portal.service.api.getsignals

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.ForecastValue

data class CmPortalSignalWithError(
    val signals: Map<String, ForecastValue>?
) : CMoneyError(), IWithError<CmPortalSignal> {
    override fun toRealResponse() = CmPortalSignal(signals = signals)
}
