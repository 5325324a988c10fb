package com.privovio.almevia.module.callback

import android.os.Parcelable
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

/**
 * The host hears the registration steps; Parcelable, since it travels in the launch bundle.
 */
interface OnRegisterResultListener : Parcelable {
    fun onRegisterCellphoneFailed(error: ErrorCode)

    fun onRegisterCellphoneSuccess()

    fun onRegisterFacebookFailed(error: ErrorCode)

    fun onRegisterFacebookSuccess()

    fun onVerifyFailed(error: ErrorCode)

    fun onVerifySuccess()
}
