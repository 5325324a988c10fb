/*
 * Handles a failed Google sign-in according to its error type. A missing server client ID is
 * rethrown, and an authorization error is shown as a short toast. Any other error goes to the
 * login module as a failed Result.
 */
package login.registry

import android.widget.Toast
import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.registery.email.data.GoogleSignInEvent

class GoogleLoginFailureCoroutine(
    private val event: GoogleSignInEvent,
    private val fragment: RegistryEmailFragment,
) {
    suspend fun execute() {
        // The event must be GoogleSignInEvent.Failure, or this cast throws ClassCastException.
        val throwable = (event as GoogleSignInEvent.Failure).throwable
        when (throwable) {
            is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> {
                // This is not handled here; it propagates to execute's caller.
                throw throwable
            }

            is ThirdPartySignInException.Google.GetAuthorizationError -> {
                Toast.makeText(
                    fragment.requireContext(), throwable.message, Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                (fragment.activity as? AlmeViaMainActivity)?.loginModule?.loginWithGoogle(
                    Result.failure<String>(throwable)
                )
            }
        }
    }
}
