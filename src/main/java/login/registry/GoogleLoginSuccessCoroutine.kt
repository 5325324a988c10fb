package login.registry

import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.registery.email.data.GoogleSignInEvent

class GoogleLoginSuccessCoroutine(
    private val fragment: RegistryEmailFragment,
    private val event: GoogleSignInEvent,
) {
    /**
     * The event must be GoogleSignInEvent.Success, or the cast throws ClassCastException; does
     * nothing unless the activity is a AlmeViaMainActivity.
     */
    suspend fun execute() {
        (fragment.activity as? AlmeViaMainActivity)?.loginModule?.loginWithGoogle(
            Result.success(
                (event as GoogleSignInEvent.Success).idToken
            )
        )
    }
}
