package com.privovio.almevia.module.callback

import android.os.Parcelable
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType

/**
 * The host hears how a password reset ended; Parcelable, since it travels in the launch bundle.
 */
interface OnForgotPasswordResultListener : Parcelable {
    fun onForgotPasswordComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?)
}
