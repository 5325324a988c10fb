/*
 * Returns, untyped, the auth manager's current authorization type and expiry time with no
 * processing.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule

/**
 * 取得authorization type and expired time.
 */
class AuthTypeAndExpiredTimeLambda(private val loginModule: LoginModule) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return loginModule.authManager.getAuthTypeAndExpiredTime()
    }
}
