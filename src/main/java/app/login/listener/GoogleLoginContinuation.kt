/*
 * Hands a successful Google sign-in's ID token to the login module; the event must be a Success or
 * the cast throws.
 */
package app.login.listener

import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.login.data.GoogleSignInEvent

internal suspend fun GoogleLoginContinuation(fragment: LoginFragment, result: GoogleSignInEvent) {
    fragment.parentActivity?.loginModule?.loginWithGoogle(
        Result.success(
            (result as GoogleSignInEvent.Success).idToken
        )
    )
}
