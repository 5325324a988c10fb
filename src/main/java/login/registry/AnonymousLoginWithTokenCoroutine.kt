/*
 * Sends idToken to the login module's anonymousLogin, and does nothing when the activity or module
 * is null.
 */
package login.registry

import com.privovio.almevia.view.base.AlmeViaMainActivity

class AnonymousLoginWithTokenCoroutine(
    private val parentActivity: AlmeViaMainActivity?,
    private val idToken: String
) {
    suspend fun execute() {
        parentActivity?.loginModule?.anonymousLogin(idToken)
    }
}
