/*
 * One period of a member's history: the period id, the forecast, and whether it was correct.
 */
package com.privovio.backend2.portal.service.api.getpersonactivityhistory

import com.privovio.backend2.portal.service.api.ForecastValue

data class GetPersonActivityHistory(
    val periodId: Long?,
    val forecastValue: ForecastValue?,
    val isCorrect: Boolean?
)
