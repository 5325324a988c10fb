/*
 * Outcome of the number input step: a failure or the phone string.
 */
package com.privovio.almevia.view.bind.cellphone.input.data

sealed class InputResponse {

    data class Failed(val throwable: Throwable) : InputResponse()

    data class Success(val cellphone: String) : InputResponse()
}
