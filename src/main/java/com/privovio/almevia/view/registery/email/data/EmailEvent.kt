/*
 * Email input outcomes: non-empty input was seen, or the format was rejected.
 */
package com.privovio.almevia.view.registery.email.data

sealed class EmailEvent {

    data class InputLength(val canSendVerifyCode: Boolean) : EmailEvent()

    object FormatError : EmailEvent()
}
