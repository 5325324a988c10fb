/*
 * Verify-code request outcome: the email the code was sent for, or the error.
 */
package com.privovio.almevia.view.registery.email.data

sealed class GetVerifyCodeEvent {

    data class Success(val email: String) : GetVerifyCodeEvent()
    data class Failure(val throwable: Throwable) : GetVerifyCodeEvent()
}
