/*
 * Starts a Facebook login through the parent activity's login module when both exist.
 */
package login.registry

import com.privovio.almevia.view.registery.RegistryCellphoneFragment

class FacebookLogin(
    private val fragment: RegistryCellphoneFragment
) {
    suspend fun login() {
        (fragment.parentActivity ?: return).loginModule?.fbLogin()
    }
}
