package com.privovio.almevia.module

/**
 * Signs in anonymously with a third-party service and gives its id token.
 */
interface ThirdPartyAnonymousLogin {
    suspend fun login(): String
}
