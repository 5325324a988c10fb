/*
 * Outcome of confirming a verification code: success with an optional Bundle, or failure with its
 * Throwable.
 */
package com.privovio.almevia.view.verifycode.data

import android.os.Bundle

sealed class ConfirmVerifyCodeEvent {

    data class Success(val bundle: Bundle?) : ConfirmVerifyCodeEvent()

    data class Failure(val throwable: Throwable): ConfirmVerifyCodeEvent()

}
