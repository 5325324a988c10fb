package com.privovio.almevia.module.manager

import com.privovio.almevia.module.callback.OnRegisterResultListener
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType

/**
 * The registration under way (cellphone unless a third-party sign-up was chosen) and the host's
 * listener for it.
 */
class RegisterManager {
    var onRegisterResultListener: OnRegisterResultListener? = null

    private var type: RegisterType = RegisterType.CELLPHONE

    val registerType: RegisterType
        get() = type

    fun setRegisterType(registerType: RegisterType) {
        type = registerType
    }
}
