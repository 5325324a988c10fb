package com.privovio.almevia.view.bind.cellphone.verify.data

/**
 * The verify page's clock: the time left to enter the code, and whether (or in how long) a new
 * code may be asked for; both in milliseconds.
 */
data class VerifyViewState(
    val countDownState: CountDownState,
    val resendState: ResendState
) {
    data class CountDownState(val lastTime: Long)

    data class ResendState(val canSend: Boolean, val canSendWaitingTime: Long)
}
