package com.privovio.almevia.module.manager

import com.privovio.almevia.module.callback.OnForgotPasswordResultListener

/**
 * The host's listener for password resets.
 */
class ForgotPasswordManager {
    var onForgotPasswordResultListener: OnForgotPasswordResultListener? = null
}
