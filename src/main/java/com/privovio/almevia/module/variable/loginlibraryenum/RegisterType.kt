package com.privovio.almevia.module.variable.loginlibraryenum

/**
 * How the member is registering.
 */
enum class RegisterType {
    CELLPHONE,
    FACEBOOK,
    GOOGLE,
}
