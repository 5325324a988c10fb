/*
 * Handles the dialog for giving up verification: confirm and dismiss are ignored, and only cancel
 * acts, by closing the verify page.
 */
package com.privovio.almevia.view.verifycode

import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

internal class GiveUpDialogDismissListener(private val fragmentVerifyCode: VerifyFragment) : OnCustomDialogDismissListener {
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // do nothing.
    }

    /**
     * Cancel means giving up: exitPage turns off back-press interception, then asks the activity
     * to go back.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // 結束頁面
        fragmentVerifyCode.exitPage()
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // do nothing.
    }
}
