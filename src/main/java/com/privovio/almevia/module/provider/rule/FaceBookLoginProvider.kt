package com.privovio.almevia.module.provider.rule

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

/**
 * Runs Facebook's own login; [callback] when it signed in, [errorCallback] when it was cancelled
 * or failed.
 */
interface FaceBookLoginProvider {
    fun fbLogin(
        callback: (() -> Unit)?,
        errorCallback: ((isShowError: Boolean, eventCode: EventCode, apiAction: ApiAction) -> Unit)?
    )
}
