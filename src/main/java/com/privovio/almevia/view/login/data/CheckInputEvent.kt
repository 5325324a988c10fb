/*
 * Two-level sealed hierarchy for the outcome of a login input check: CanDo or CaptchaCheck, each
 * split into Email and Cellphone, and every leaf carries the entered account and password.
 */
package com.privovio.almevia.view.login.data

internal sealed class CheckInputEvent(
    open val account: String,
    open val password: String
) {
    sealed class CanDo(
        override val account: String,
        override val password: String
    ) : CheckInputEvent(account, password) {
        /**
         * Each leaf redeclares account and password so they are data class properties, giving
         * equals, hashCode and copy over both values.
         */
        data class Email(
            override val account: String,
            override val password: String
        ) : CanDo(account, password)

        data class Cellphone(
            override val account: String,
            override val password: String
        ) : CanDo(account, password)
    }

    sealed class CaptchaCheck(
        override val account: String,
        override val password: String
    ) : CheckInputEvent(account, password) {
        data class Email(
            override val account: String,
            override val password: String
        ) : CaptchaCheck(account, password)

        data class Cellphone(
            override val account: String,
            override val password: String
        ) : CaptchaCheck(account, password)
    }
}
