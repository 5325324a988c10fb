/*
 * Nullable success flag answered after placing a forecast.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.privovio.backend2.portal.service.api.ForecastValue

data class JoinActivity(
    val isSuccess: Boolean?
)
