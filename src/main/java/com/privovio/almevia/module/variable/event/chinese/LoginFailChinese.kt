/*
 * Builds a login-failure event with a constant name and two parameters naming the failed API call
 * and its error.
 */
package com.privovio.almevia.module.variable.event.chinese

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

/**
 * 登入失敗
 */
class LoginFailChinese(
    apiAction: ApiAction,
    error: ErrorCode
) : LoginChineseEvent() {

    override val name: String get() = "登入失敗"

    init {
        // Passes "API" with the action's action value and "Error" with the error's name, so both
        // values come from the arguments and never from this class.
        setParameters("API" to apiAction.action, "Error" to error.name)
    }

    companion object {}
}
