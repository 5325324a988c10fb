/*
 * Builds and reads argument Bundles for cellphone registration: the password step carries
 * cellphone plus registration code, and the sign-up step carries cellphone plus password.
 */
package com.privovio.almevia.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

class CellphoneRegistryBundleHandler {

    companion object {
        private const val CELLPHONE_KEY = "cellphone_param"
        private const val REGISTRATION_CODE_KEY = "registration_code_param"
        private const val PASSWORD_KEY = "password_param"
    }

    //region Password
    fun createPasswordBundle(cellphone: String, registrationCode: String): Bundle {
        return bundleOf(CELLPHONE_KEY to cellphone, REGISTRATION_CODE_KEY to registrationCode)
    }

    /**
     * Reads the same key from bundles made by either create method; returns null when the key is
     * absent or its value is not a String.
     */
    fun getCellphone(bundle: Bundle): String? {
        return bundle.getString(CELLPHONE_KEY)
    }

    fun getRegistrationCode(bundle: Bundle): String? {
        return bundle.getString(REGISTRATION_CODE_KEY)
    }
    //endregion

    //region SignUp
    fun createSignUpBundle(cellphone: String, password: String): Bundle {
        return bundleOf(CELLPHONE_KEY to cellphone, PASSWORD_KEY to password)
    }

    /**
     * Only bundles from createSignUpBundle hold this key, so a password-step bundle gives null
     * here.
     */
    fun getPassword(bundle: Bundle): String? {
        return bundle.getString(PASSWORD_KEY)
    }
    //endregion
}
