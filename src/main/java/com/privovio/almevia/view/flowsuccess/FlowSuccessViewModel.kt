package com.privovio.almevia.view.flowsuccess

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.privovio.almevia.module.LoginModule

/**
 * The success page at the end of a sign-up or password reset: its texts, and the login with the
 * account and password the flow set (from the bundle it hands on).
 */
abstract class FlowSuccessViewModel : ViewModel() {
    @get:StringRes
    abstract val flowSuccessText: Int

    @get:StringRes
    abstract val completeButtonText: Int

    abstract fun setBundle(bundle: Bundle)

    abstract fun loginBy(loginModule: LoginModule?)
}
