/*
 * Represents login input as one of four cases: email credentials, phone credentials, or a
 * wrong-format or wrong-argument outcome carrying an EventCode.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

sealed class LoginInputAction {
    data class EmailLogin(val account: String, val password: String) : LoginInputAction()

    data class PhoneLogin(val account: String, val password: String) : LoginInputAction()

    data class WrongFormat(val message: EventCode) : LoginInputAction()

    data class WrongArgument(val message: EventCode) : LoginInputAction()
}
