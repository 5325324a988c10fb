/*
 * Outcome of requesting a verification code: a plain success, or a failure carrying an EventCode.
 */
package com.privovio.almevia.view.verifycode.data

import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

sealed class GetVerifyCodeEvent {

    object Success : GetVerifyCodeEvent()

    data class Failure(val code: EventCode): GetVerifyCodeEvent()

}
