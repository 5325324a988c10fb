/*
 * Reacts to a failed Google sign-in by its throwable type: a missing server client ID is rethrown,
 * an authorization error becomes a short toast, and anything else reaches the login module as a
 * failure. The event must be a Failure.
 */
package app.login.listener

import android.widget.Toast
import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.login.data.GoogleSignInEvent

internal suspend fun GoogleSignInFailureContinuation(event: GoogleSignInEvent, fragment: LoginFragment) {
    when ((event as GoogleSignInEvent.Failure).throwable) {
        is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> {
            throw event.throwable
        }
        is ThirdPartySignInException.Google.GetAuthorizationError -> {
            Toast.makeText(fragment.requireContext(), event.throwable.message, Toast.LENGTH_SHORT)
                .show()
        }
        else -> {
            fragment.parentActivity?.loginModule?.loginWithGoogle(Result.failure<String>(event.throwable))
        }
    }
}
