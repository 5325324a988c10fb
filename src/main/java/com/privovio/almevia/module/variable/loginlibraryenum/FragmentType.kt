/*
 * Pairs each login library screen with the tag it is kept under and a factory for a new instance
 * of it. A caller picks a constant and uses its tag and its fragment together.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

import androidx.fragment.app.Fragment
import com.privovio.almevia.view.first.FirstUseFragment
import com.privovio.almevia.view.forgotpassword.ForgotPasswordFragment
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment

/**
 * The login library's screens: the tag each is kept under, and a new instance of it.
 */
enum class FragmentType(val tag: String) {
    LOGIN(LoginFragment.TAG) {
        // This is a getter, not a stored value: each read builds a new fragment, so read it once
        // and keep the result.
        override val fragment: Fragment get() = LoginFragment.newInstance()
    },
    FIRST_USE(FirstUseFragment.TAG) {
        override val fragment: Fragment get() = FirstUseFragment.newInstance()
    },
    REGISTRY_CELLPHONE(RegistryCellphoneFragment.TAG) {
        override val fragment: Fragment get() = RegistryCellphoneFragment.newInstance()
    },
    REGISTRY_EMAIL(RegistryEmailFragment.TAG) {
        override val fragment: Fragment get() = RegistryEmailFragment.newInstance()
    },
    FORGOT_PASSWORD(ForgotPasswordFragment.TAG) {
        override val fragment: Fragment get() = ForgotPasswordFragment.newInstance()
    },
    ;

    /**
     * Each constant overrides this, so a new screen needs its own constant with both a tag and a
     * factory.
     */
    abstract val fragment: Fragment
}
