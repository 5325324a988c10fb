package com.privovio.backend2.portal.service.api

/**
 * A member's forecast of where the commodity goes by the end of the activity period.
 */
enum class ForecastValue {
    Rise,
    Fall
}
