/*
 * Adds the error base class to AskMemberForecastStatus. toRealResponse passes both nullable fields
 * through unchanged, so a null hasForecast stays null.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.ForecastValue

data class AskMemberForecastStatusWithError(
    val hasForecast: Boolean?,
    val forecastValue: ForecastValue?
) : CMoneyError(), IWithError<AskMemberForecastStatus> {
    override fun toRealResponse() = AskMemberForecastStatus(hasForecast = hasForecast, forecastValue = forecastValue)
}
