/*
 * Returns, untyped, what the auth manager gives for all authorizations read from cache.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule

/**
 * 從快取獲取全部授權.
 */
class AllAuthFromCacheLambda(private val loginModule: LoginModule) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return loginModule.authManager.getAllAuthFromCache()
    }
}
