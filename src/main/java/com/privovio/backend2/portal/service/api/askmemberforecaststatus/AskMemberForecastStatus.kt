/*
 * Whether the member has forecast on a commKey, and with which value.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

import com.privovio.backend2.portal.service.api.ForecastValue

data class AskMemberForecastStatus(
    val hasForecast: Boolean?,
    val forecastValue: ForecastValue?
)
