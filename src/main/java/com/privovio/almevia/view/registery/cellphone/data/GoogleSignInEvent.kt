/*
 * Result of Google sign-in: the ID token on success, or the error.
 */
package com.privovio.almevia.view.registery.cellphone.data

sealed class GoogleSignInEvent {
	data class Success(
		val idToken: String
	) : GoogleSignInEvent()

	data class Failure(
		val throwable: Throwable
	) : GoogleSignInEvent()
}
