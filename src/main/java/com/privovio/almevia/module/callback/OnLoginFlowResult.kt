package com.privovio.almevia.module.callback

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType

/**
 * The login engine's results: a login done or failed, and the member data ready or failed.
 */
interface OnLoginFlowResult {
    fun onLoginSuccess(loginType: LoginType)

    fun onLoginError(loginType: LoginType, errorCode: EventCode, apiAction: ApiAction)

    fun onReadyForMemberInfo(loginType: LoginType)

    fun onErrorForMemberInfo(loginType: LoginType, eventCode: EventCode, apiAction: ApiAction)
}
