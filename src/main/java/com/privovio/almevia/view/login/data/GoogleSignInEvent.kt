/*
 * Outcome of a Google sign-in: a token string or the failure's throwable.
 */
package com.privovio.almevia.view.login.data

internal sealed class GoogleSignInEvent {
    data class Success(val idToken: String) : GoogleSignInEvent()
    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
