/*
 * Nullable map from string key to that key's ForecastValue.
 */
package com.privovio.backend2.portal.service.api.getsignals

import com.privovio.backend2.portal.service.api.ForecastValue

data class CmPortalSignal(
    val signals: Map<String, ForecastValue>?
)
