/*
 * Runs auto login inside one runCatching, so any failure, including a refresh error mapped to a
 * LoginErrorException, comes back as a failed Result, and the stored tokens change only after the
 * refresh call succeeded.
 */
package com.privovio.almevia.module.provider.data

import com.privovio.almevia.module.provider.rule.AutoLoginProvider
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import java.net.UnknownHostException

/**
 * Auto login: trades the stored refresh token for new tokens, which replace the stored ones.
 */
class AutoLoginDataProvider(
    private val setting: Setting,
    private val identityProviderWeb: IdentityProviderWeb
) : AutoLoginProvider {
    override suspend fun autoLogin(): Result<Unit> = runCatching {
        val body = identityProviderWeb.refreshToken(setting.refreshToken).getOrElse {
            // A ServerException counts as a refused login, an UnknownHostException as no network,
            // and any other error as a server error.
            val eventCode = when (it) {
                is ServerException -> EventCode.LOGIN_FAILED
                is UnknownHostException -> EventCode.NETWORK_ERROR
                else -> EventCode.SERVER_ERROR
            }
            throw LoginErrorException(eventCode, ApiAction.AUTO_LOGIN)
        }
        // A token missing from the response is still written, as a placeholder, so all three
        // stored tokens change together.
        setting.accessToken = AccessToken(body.accessToken ?: "{}")
        setting.identityToken = IdentityToken(body.idToken ?: "{}")
        setting.refreshToken = body.refreshToken ?: ""
    }
}
