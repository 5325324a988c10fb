package com.privovio.almevia.module.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.almevia.module.variable.LoginResultInfo

/**
 * The host's own handling of a finished login; Parcelable, since it travels in the launch bundle.
 */
interface IDealLoginSuccess : Parcelable {
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
