/*
 * Performs an anonymous token login through the parent activity's login module.
 */
package login.registry

import com.privovio.almevia.view.registery.RegistryCellphoneFragment

/**
 * use [token] to login anonymously.
 *
 */
class AnonymousTokenLogin(
    private val fragment: RegistryCellphoneFragment,
    private val token: String
) {
    /**
     * Returns without effect if the parent activity or login module is null.
     */
    suspend fun login() {
        (fragment.parentActivity ?: return)
            .loginModule?.let { module ->
                module.anonymousLogin(token)
            }
    }
}
