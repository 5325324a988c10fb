/*
 * Handles the buttons of a dialog raised by a VerifyFragment. Only the cancel button does
 * anything: it calls the fragment's exitPage to leave the verification page. Confirm and dismiss
 * leave the page as it is.
 */
package com.privovio.almevia.view.visitbind.verify

import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

internal class GiveUpDialogListener(val fragment: VerifyFragment) :
    OnCustomDialogDismissListener {
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        //do nothing
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        fragment.exitPage()
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        //do nothing
    }
}
