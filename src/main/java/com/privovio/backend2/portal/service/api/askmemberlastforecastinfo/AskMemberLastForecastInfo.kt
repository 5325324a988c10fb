/*
 * A member's last forecast on one commKey, and whether it was correct.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue

data class AskMemberLastForecastInfo(
    val commKey: String?,
    val forecastValue: ForecastValue?,
    val isCorrect: Boolean?
)
