/*
 * Starts the login module's Facebook login request and returns its result unchanged to the caller.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule

/**
 * 呼叫 facebook 登入請求.
 */
class FbLoginRequestContinuation(private val loginModule: LoginModule) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        return loginModule.fbLoginRequest()
    }
}
