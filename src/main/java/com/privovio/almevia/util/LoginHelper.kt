package com.privovio.almevia.util

import android.content.Context
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.log.LoginEventListener
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent

/**
 * The host's entry to the library's state: logging out, and hearing the login analytics events.
 */
object LoginHelper {
    /**
     * Ends the member's session: the tokens and the cached member profile go, and the login type
     * becomes LOGOUT. The stored account (and a remembered password) stay for the next login.
     */
    fun logOut(context: Context) {
        AlmeViaSharedPreferenceManager.getInstance(context).apply {
            nowLoginType = LoginType.LOGOUT
            isGuest = false
        }
        val koin = KoinJavaComponent.getKoin()
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken("")
            identityToken = IdentityToken("{}")
            refreshToken = ""
        }
        koin.getOrNull<MemberProfileCache>()?.clearCache()
    }

    fun registerEventListener(listener: LoginEventListener) {
        LoggerAdapter.registerListener(listener)
    }
}
