/*
 * Performs an anonymous account-and-password login through the parent activity's login module.
 */
package login.registry

import com.privovio.almevia.view.registery.RegistryCellphoneFragment

/**
 * use [account] and [password] to login anonymously
 *
 */
class AnonymousAccountLogin(
    private val fragment: RegistryCellphoneFragment,
    private val account: String,
    private val password: String
) {
    /**
     * Silently returns when the parent activity or its login module is null.
     */
    suspend fun login() {
        (fragment.parentActivity ?: return)
            .loginModule?.let { module ->
                module.anonymousLogin(account, password)
            }
    }
}
