/*
 * Builds and reads argument Bundles for an email password reset: the password step carries email
 * plus verification code, and the success step carries email plus new password.
 */
package com.privovio.almevia.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

class EmailForgotPasswordBundleHandler {

    companion object {
        private const val EMAIL_KEY = "email_param"
        private const val VERIFY_CODE_KEY = "verify_code_param"
        private const val PASSWORD_KEY = "password_param"
    }

    //region Password
    fun createPasswordBundle(email: String, verifyCode: String): Bundle {
        return bundleOf(EMAIL_KEY to email, VERIFY_CODE_KEY to verifyCode)
    }

    fun getEmail(bundle: Bundle): String? {
        return bundle.getString(EMAIL_KEY)
    }

    fun getVerifyCode(bundle: Bundle): String? {
        return bundle.getString(VERIFY_CODE_KEY)
    }
    //endregion

    //region Flow Success
    fun createFlowSuccessBundle(email: String, password: String): Bundle {
        return bundleOf(EMAIL_KEY to email, PASSWORD_KEY to password)
    }

    /**
     * Returns null for a bundle from createPasswordBundle, which never stores the password key;
     * the key string is the same one the other handlers use for the password.
     */
    fun getPassword(bundle: Bundle): String? {
        return bundle.getString(PASSWORD_KEY)
    }
    //endregion
}
