/*
 * Last forecasts of one member, each entry with its own commKey; the list may be null.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo

data class AskAllMemberLastForecastInfo(
    val lastForecasts: List<AskMemberLastForecastInfo>?
)
