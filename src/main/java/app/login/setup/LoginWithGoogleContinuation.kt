/*
 * Starts the login module's Google login request with no account supplied and returns its result
 * unchanged.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule

/**
 * 呼叫 Google 登入請求, 不帶帳號.
 */
class LoginWithGoogleContinuation(private val loginModule: LoginModule) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        return loginModule.loginWithGoogleRequest(account = null)
    }
}
