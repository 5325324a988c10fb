/*
 * Exchanges the stored refresh token for new tokens through IdentityProviderWeb and writes the
 * returned access, identity and refresh tokens back into the shared Setting. The request succeeds
 * only when the call succeeds and returns a non-null body. Otherwise it returns the call's
 * exception, or a generic one, and leaves Setting unchanged.
 */
package com.privovio.almevia.module.service.mobileservice.normal

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.almevia.module.service.base.Backend2Service

internal class RefreshTokenService : Backend2Service<Unit, Unit>() {

    private val identityProviderWeb = getKoin().get<IdentityProviderWeb>()
    private val setting = getKoin().get<Setting>(BACKEND2_SETTING)

    override suspend fun request(param: Unit): Result<Unit> {
        val refreshToken = setting.refreshToken
        val result = identityProviderWeb.refreshToken(refreshToken)
        val body: GetTokenResponseBody? = result.getOrNull()
        if (result.isSuccess && body != null) {
            // On success each of the three token fields is overwritten even when the body omits
            // it, using a fallback value rather than keeping the previous token.
            setting.accessToken = AccessToken(body.accessToken ?: "{}")
            setting.identityToken =
                IdentityToken(body.idToken ?: "{}")
            setting.refreshToken = body.refreshToken ?: ""
            return try {
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        return Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
    }
}
