/*
 * After a finished phone registration, keeps the number and password from the arguments Bundle and
 * logs in with them by phone when loginBy is called. Call setBundle first, since both fields start
 * empty.
 */
package com.privovio.almevia.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

internal class CellphoneRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    val bundleHandler: CellphoneRegistryBundleHandler =
        CellphoneRegistryBundleHandler()

    private var cellphone: String = ""
    private var password: String = ""

    override val flowSuccessText: Int = R.string.almevia_registry_success_text

    override val completeButtonText: Int = R.string.almevia_start_using_app

    override fun loginBy(loginModule: LoginModule?) {
        viewModelScope.launch {
            // The ?. call does nothing when loginModule is null.
            loginModule?.cellphoneLogin(
                account = cellphone,
                password = password
            )
        }
    }

    override fun setBundle(bundle: Bundle) {
        // A null from the handler is stored as an empty string, so both fields are never null.
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }
}
