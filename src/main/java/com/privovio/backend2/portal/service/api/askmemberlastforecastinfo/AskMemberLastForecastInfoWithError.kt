/*
 * Error-carrying form of AskMemberLastForecastInfo. toRealResponse passes commKey, forecastValue
 * and isCorrect through by name, so a new field must be added to both classes.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.ForecastValue

data class AskMemberLastForecastInfoWithError(
    val commKey: String?,
    val forecastValue: ForecastValue?,
    val isCorrect: Boolean?
) : CMoneyError(), IWithError<AskMemberLastForecastInfo> {
    override fun toRealResponse() = AskMemberLastForecastInfo(commKey = commKey, forecastValue = forecastValue, isCorrect = isCorrect)
}
