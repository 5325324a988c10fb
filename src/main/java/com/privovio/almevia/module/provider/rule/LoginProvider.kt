package com.privovio.almevia.module.provider.rule

import com.privovio.almevia.module.response.LoginResponse

/**
 * Signs the member in with the backend by each way the library offers; a failure is a
 * LoginErrorException saying why.
 */
interface LoginProvider {
    suspend fun cellPhoneLogin(account: String, password: String): Result<LoginResponse>

    suspend fun emailLogin(account: String, password: String): Result<LoginResponse>

    suspend fun facebookLogin(): Result<LoginResponse>

    suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse>

    suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse>
}
