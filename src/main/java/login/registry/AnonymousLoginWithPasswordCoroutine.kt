/*
 * Passes account and password to the activity login module's anonymousLogin; a null activity or
 * module makes this a no-op.
 */
package login.registry

import com.privovio.almevia.view.base.AlmeViaMainActivity

class AnonymousLoginWithPasswordCoroutine(
    private val parentActivity: AlmeViaMainActivity?,
    private val account: String,
    private val password: String
) {
    suspend fun execute() {
        parentActivity?.loginModule?.anonymousLogin(
            account,
            password
        )
    }
}
