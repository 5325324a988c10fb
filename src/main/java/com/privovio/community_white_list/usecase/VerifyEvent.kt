/*
 * Closed set of verification outcomes, so a when expression over it can be exhaustive without an
 * else branch.
 */
package com.privovio.community_white_list.usecase

import com.privovio.community_white_list.model.VerifyError

sealed class VerifyEvent {
    data class WrongVerifyCode(val verifyError: VerifyError) : VerifyEvent()
    object VerifyTimeOut : VerifyEvent()
    object Success : VerifyEvent()
}
