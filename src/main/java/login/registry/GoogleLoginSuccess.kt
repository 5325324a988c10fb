/*
 * Passes the ID token from a successful Google sign-in to the login module as a successful Result.
 */
package login.registry

import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.registery.cellphone.data.GoogleSignInEvent

class GoogleLoginSuccess(
    private val fragment: RegistryCellphoneFragment,
    private val event: GoogleSignInEvent
) {

    /**
     * The event must be a Success, or the cast throws.
     */
    suspend fun login() {
        (fragment.parentActivity ?: return).loginModule?.loginWithGoogle(
            Result.success((event as GoogleSignInEvent.Success).idToken)
        )
    }
}
