/*
 * Builds and reads argument Bundles for a cellphone password reset: the password step carries
 * cellphone plus verification code, and the success step carries cellphone plus new password.
 */
package com.privovio.almevia.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

class CellphoneForgotPasswordBundleHandler() {

    companion object {
        private const val CELLPHONE_KEY = "cellphone_param"
        private const val VERIFY_CODE_KEY = "verify_code_param"
        private const val PASSWORD_KEY = "password_param"
    }

    //region Password
    fun createPasswordBundle(cellphone: String, verifyCode: String): Bundle {
        return bundleOf(CELLPHONE_KEY to cellphone, VERIFY_CODE_KEY to verifyCode)
    }

    /**
     * Works on bundles from either create method, since both store the cellphone under the same
     * key; returns null if the key is missing.
     */
    fun getCellphone(bundle: Bundle): String? {
        return bundle.getString(CELLPHONE_KEY)
    }

    fun getVerifyCode(bundle: Bundle): String? {
        return bundle.getString(VERIFY_CODE_KEY)
    }
    //endregion

    //region Flow Success
    fun createFlowSuccessBundle(cellphone: String, password: String): Bundle {
        return bundleOf(CELLPHONE_KEY to cellphone, PASSWORD_KEY to password)
    }

    fun getPassword(bundle: Bundle): String? {
        return bundle.getString(PASSWORD_KEY)
    }
    //endregion
}
