/*
 * Takes the email and password from a completed password reset and uses them for an email login,
 * while exposing the ids of the reset-success text and the start button label. setBundle has to
 * come before loginBy so the fields hold real values.
 */
package com.privovio.almevia.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

internal class EmailForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    val bundleHandler: EmailForgotPasswordBundleHandler =
        EmailForgotPasswordBundleHandler()

    private var email: String = ""
    private var password: String = ""

    override val flowSuccessText: Int = R.string.almevia_reset_password_success_text

    override val completeButtonText: Int = R.string.almevia_start_using_app

    override fun loginBy(loginModule: LoginModule?) {
        viewModelScope.launch {
            // Email accounts go through login, not cellphoneLogin. The ?. call does nothing when
            // loginModule is null.
            loginModule?.login(
                account = email,
                password = password
            )
        }
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }
}
