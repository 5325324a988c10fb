/*
 * Callbacks a host implements to follow the login screens, from first launch to a finished login;
 * being Parcelable, an implementation must write to the Parcel whatever it still needs after
 * travelling in the bundle.
 */
package com.privovio.almevia.module.callback

import android.os.Parcelable
import com.privovio.almevia.module.variable.LoginResultInfo
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType

/**
 * The host hears the login screens' steps; Parcelable, since it travels in the launch bundle.
 */
interface OnLoginResultListener : Parcelable {
    fun onFirstGoToBlankLoginPage()

    fun onFirstUseApp()

    /**
     * errorCode and apiAction are nullable, so read isSuccess before relying on either.
     */
    fun onLoginComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?)

    fun onLoginSuccessResult(loginResultInfo: LoginResultInfo)

    fun onHomeGoToLogin()

    fun onHomeGoToRegistry()

    fun onGoToForgotPassword()

    fun onNewGoToRegistryPage()
}
