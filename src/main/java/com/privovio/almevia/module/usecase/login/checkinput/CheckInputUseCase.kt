package com.privovio.almevia.module.usecase.login.checkinput

/**
 * Whether a login may go without a captcha: false after too many failures with the same account
 * or the same password.
 */
interface CheckInputUseCase {
    suspend fun canDo(account: String, password: String): Boolean
}
