/*
 * Handles a failed Google sign-in event. A missing server client ID is rethrown and an
 * authorization error is shown as a short toast. Any other throwable is passed to the login module
 * as a failed Result.
 */
package login.registry

import android.widget.Toast
import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.registery.cellphone.data.GoogleSignInEvent

class GoogleLoginFailure(
    private val event: GoogleSignInEvent,
    private val fragment: RegistryCellphoneFragment
) {
    suspend fun login() {
        // The cast is unconditional, so the event must be a Failure or a ClassCastException is
        // thrown.
        with((event as GoogleSignInEvent.Failure).throwable) {
            if (this is ThirdPartySignInException.Company.GoogleServerClientIdNotExist) {
                throw this
            } else if (this is ThirdPartySignInException.Google.GetAuthorizationError) {
                Toast.makeText(
                    fragment.requireContext(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                (fragment.parentActivity ?: return)
                    .loginModule?.loginWithGoogle(Result.failure<String>(event.throwable))
            }

        }
    }
}
