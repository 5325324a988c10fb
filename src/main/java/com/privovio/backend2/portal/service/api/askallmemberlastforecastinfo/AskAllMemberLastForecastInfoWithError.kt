/*
 * Transport form of AskAllMemberLastForecastInfo that also inherits the error base class.
 * toRealResponse passes the same list reference across and drops the error part.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo

data class AskAllMemberLastForecastInfoWithError(
    val lastForecasts: List<AskMemberLastForecastInfo>?
) : CMoneyError(), IWithError<AskAllMemberLastForecastInfo> {
    override fun toRealResponse() = AskAllMemberLastForecastInfo(lastForecasts = lastForecasts)
}
