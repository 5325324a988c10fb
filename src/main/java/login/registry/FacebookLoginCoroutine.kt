/*
 * Calls fbLogin on the activity's login module, if both are non-null.
 */
package login.registry

import com.privovio.almevia.view.base.AlmeViaMainActivity

class FacebookLoginCoroutine(
    private val parentActivity: AlmeViaMainActivity?
) {
    suspend fun execute() {
        parentActivity?.loginModule?.fbLogin()
    }
}
