/*
 * Supplies a password step that shows the registry next-step text but ignores submitted passwords
 * and bundles, so it never publishes a finish event.
 */
package com.privovio.almevia.view.password

import android.os.Bundle

import androidx.annotation.StringRes

import com.privovio.almevia.R

/**
 * 不執行任何動作的密碼 ViewModel
 */
class NoOperationPasswordViewModel : PasswordViewModel() {

    @StringRes
    override fun getNextStepButtonText(): Int {
        return R.string.almevia_registry_next_step_button_text
    }

    override fun finishPassword(password: String, confirmPassword: String) {

    }

    override fun setBundle(bundle: Bundle) {
    }
}
