/*
 * Body for joinActivity. forecastValue is non-null here, so a Rise or Fall is always sent.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.privovio.backend2.portal.service.api.ForecastValue

data class JoinActivityRequestBody(
    val appId: Int,
    val commKey: String,
    val forecastValue: ForecastValue,
    val memberGuid: String
)
