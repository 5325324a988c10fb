package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody

/**
 * Login: exchanges an account and password (MD5), a third-party token or a refresh token for the
 * member's tokens.
 */
interface IdentityProviderWeb {
    suspend fun loginByEmail(email: String, password: String): Result<GetTokenResponseBody>

    suspend fun loginByCellphone(account: String, password: String): Result<GetTokenResponseBody>

    suspend fun loginByFacebook(accessToken: String): Result<GetTokenResponseBody>

    suspend fun loginByGoogle(idToken: String): Result<GetTokenResponseBody>

    suspend fun loginByFirebaseAnonymousToken(idToken: String): Result<GetTokenResponseBody>

    suspend fun refreshToken(refreshToken: String): Result<GetTokenResponseBody>

    /** Whether the current access token is still the member's latest (no newer login). */
    suspend fun isTokenLatest(): Result<Boolean>
}
