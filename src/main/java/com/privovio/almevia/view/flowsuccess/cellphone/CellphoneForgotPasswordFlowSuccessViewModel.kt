/*
 * Carries the cellphone number and password from a completed password reset into a phone login,
 * and supplies the success text and button label ids that the base class shows. setBundle must run
 * before loginBy, or the login is sent with empty strings.
 */
package com.privovio.almevia.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

internal class CellphoneForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    val bundleHandler: CellphoneForgotPasswordBundleHandler =
        CellphoneForgotPasswordBundleHandler()

    private var cellphone: String = ""
    private var password: String = ""

    override val flowSuccessText: Int = R.string.almevia_reset_password_success_text

    override val completeButtonText: Int = R.string.almevia_start_using_app

    override fun loginBy(loginModule: LoginModule?) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. A null loginModule skips the login.
        viewModelScope.launch {
            loginModule?.cellphoneLogin(
                account = cellphone,
                password = password
            )
        }
    }

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }
}
