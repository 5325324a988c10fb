/*
 * Builds and reads argument Bundles for email registration: the password step carries email plus
 * registration code, and the sign-up step carries email plus password.
 */
package com.privovio.almevia.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

class EmailRegistryBundleHandler {

    companion object {
        // key 為"cellphone_param"，但存放的是email
        private const val EMAIL_KEY = "cellphone_param"
        private const val REGISTRATION_CODE_KEY = "registration_code_param"
        private const val PASSWORD_KEY = "password_param"
    }

    //region Password
    fun createPasswordBundle(email: String, registrationCode: String): Bundle {
        return bundleOf(EMAIL_KEY to email, REGISTRATION_CODE_KEY to registrationCode)
    }

    /**
     * Because the email is stored under the cellphone key,
     * CellphoneRegistryBundleHandler.getCellphone reads the same value from these bundles.
     */
    fun getEmail(bundle: Bundle): String? {
        return bundle.getString(EMAIL_KEY)
    }

    /**
     * Null unless the bundle came from createPasswordBundle.
     */
    fun getRegistrationCode(bundle: Bundle): String? {
        return bundle.getString(REGISTRATION_CODE_KEY)
    }
    //endregion

    //region SignUp
    fun createSignUpBundle(email: String, password: String): Bundle {
        return bundleOf(EMAIL_KEY to email, PASSWORD_KEY to password)
    }

    fun getPassword(bundle: Bundle): String? {
        return bundle.getString(PASSWORD_KEY)
    }
    //endregion
}
