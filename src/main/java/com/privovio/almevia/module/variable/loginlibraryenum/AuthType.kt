package com.privovio.almevia.module.variable.loginlibraryenum

/**
 * The member's app authorization after login: paid (MOBILE), expired (FREE), or none known.
 */
enum class AuthType {
    FREE,
    MOBILE,
    UNKNOWN,
}
