/*
 * Logs a newly registered user in by email, using the address and password read from the arguments
 * Bundle, and provides the ids of the registry-success text and the button label. Both fields
 * start empty, so setBundle must run before loginBy.
 */
package com.privovio.almevia.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.view.arguments.EmailRegistryBundleHandler
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

internal class EmailRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    val bundleHandler: EmailRegistryBundleHandler =
        EmailRegistryBundleHandler()

    private var email: String = ""
    private var password: String = ""

    override val flowSuccessText: Int = R.string.almevia_registry_success_text

    override val completeButtonText: Int = R.string.almevia_start_using_app

    override fun loginBy(loginModule: LoginModule?) {
        viewModelScope.launch {
            loginModule?.login(
                account = email,
                password = password
            )
        }
    }

    override fun setBundle(bundle: Bundle) {
        // Null results from the handler become empty strings, which keeps both fields non-null.
        email = bundleHandler.getEmail(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }
}
