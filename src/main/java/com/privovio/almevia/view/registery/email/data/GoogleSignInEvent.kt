/*
 * Google sign-in outcome: the returned ID token, or the error.
 */
package com.privovio.almevia.view.registery.email.data

sealed class GoogleSignInEvent {

    data class Success(val idToken: String) : GoogleSignInEvent()
    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
