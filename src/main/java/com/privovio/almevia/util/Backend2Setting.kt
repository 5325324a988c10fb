/*
 * Backs the backend library's Setting with the library's shared preferences. Each getter reads one
 * preference and each setter writes one, with nothing cached here, so a value written through
 * either side is seen at the next read. The access and identity tokens are stored as their
 * originContent strings and rebuilt into token objects on every read.
 */
package com.privovio.almevia.util

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting

/**
 * The backend Setting kept in the library's preferences, so the member's tokens and the server
 * outlive the process (auto login starts from the stored refresh token).
 */
class Backend2Setting(private val preferences: AlmeViaSharedPreferenceManager) : Setting() {
    /**
     * A new AccessToken is built from the stored string on each call, so callers get a fresh
     * object every time.
     */
    override fun getAccessToken(): AccessToken = AccessToken(preferences.accessToken)

    override fun setAccessToken(accessToken: AccessToken) {
        preferences.accessToken = accessToken.originContent
    }

    override fun getRefreshToken(): String = preferences.refreshToken

    override fun setRefreshToken(refreshToken: String) {
        preferences.refreshToken = refreshToken
    }

    override fun getIdentityToken(): IdentityToken = IdentityToken(preferences.identityToken)

    /**
     * Only originContent is stored, so the IdentityToken read back is rebuilt from that string
     * alone.
     */
    override fun setIdentityToken(identityToken: IdentityToken) {
        preferences.identityToken = identityToken.originContent
    }

    override fun getAppId(): Int = preferences.appId

    override fun setAppId(appId: Int) {
        preferences.appId = appId
    }

    override fun getClientId(): String = preferences.clientId

    override fun setClientId(clientId: String) {
        preferences.clientId = clientId
    }

    override fun getAppVersion(): String = preferences.appVersion

    override fun setAppVersion(appVersion: String) {
        preferences.appVersion = appVersion
    }

    override fun getAppVersionCode(): Int = preferences.appVersionCode

    override fun setAppVersionCode(appVersionCode: Int) {
        preferences.appVersionCode = appVersionCode
    }

    override fun getDomainUrl(): String = preferences.domainUrl

    override fun setDomainUrl(domainUrl: String) {
        preferences.domainUrl = domainUrl
    }
}
