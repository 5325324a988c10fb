/*
 * Handles the buttons of the give-up dialog that opens when back is pressed on the password step.
 * Cancel calls the fragment's goBackToPrevious to leave the step, while confirm and dismiss do
 * nothing.
 */
package com.privovio.almevia.view.visitbind.registery

import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

class GiveUpDialogDismissListener(
    private val fragment: RegistryCellphonePasswordFragment
) : OnCustomDialogDismissListener {
    /**
     * Confirm leaves the user on the password step with both fields unchanged.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // empty
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        fragment.goBackToPrevious()
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        //empty
    }
}
