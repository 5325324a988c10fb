package com.privovio.almevia.module.variable.loginlibraryenum

/**
 * The kinds of authorization a member can hold for a subject (an app or a product).
 */
enum class AuthorizationType {
    RICH_POWER_PAID,
    RICH_POWER_TRY_OUT,
    RICH_POWER_FREE,
    RICH_POWER_FUNCTION,
    MOBILE_PAID,
    MEDIA_PAID,
    RICH_POWER_WEB_PAID,
    MOBILE_FUNCTION_PAID,
}
