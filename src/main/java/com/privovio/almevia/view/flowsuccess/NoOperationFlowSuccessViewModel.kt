/*
 * A FlowSuccessViewModel with fixed text resources whose setBundle and loginBy do nothing, so
 * tapping complete has no login effect.
 */
package com.privovio.almevia.view.flowsuccess

import android.os.Bundle

import com.privovio.almevia.R
import com.privovio.almevia.module.LoginModule

class NoOperationFlowSuccessViewModel:FlowSuccessViewModel() {
    override val completeButtonText: Int = R.string.almevia_password_success_set

    override val flowSuccessText: Int = R.string.almevia_flow_success_default

    override fun setBundle(bundle: Bundle) {

    }

    override fun loginBy(loginModule: LoginModule?) {

    }

}
