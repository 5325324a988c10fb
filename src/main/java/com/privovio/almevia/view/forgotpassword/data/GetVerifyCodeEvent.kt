/*
 * Outcomes of a verification-code request, split by channel: a success carries the account the
 * code was requested for, and a failure carries an EventCode.
 */
package com.privovio.almevia.view.forgotpassword.data

import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

sealed class GetVerifyCodeEvent {
    data class CellphoneSuccess(val account: String) : GetVerifyCodeEvent()
    data class CellphoneFailure(val code: EventCode) : GetVerifyCodeEvent()
    data class EmailSuccess(val account: String) : GetVerifyCodeEvent()
    data class EmailFailure(val code: EventCode) : GetVerifyCodeEvent()
}
