/*
 * Listens for a custom dialog's outcome for a PasswordFragment: only a cancel click acts, calling
 * exitRegistry to leave registration, while confirm clicks and plain dismissals change nothing and
 * all three ignore their arguments.
 */
package com.privovio.almevia.view.password

import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

class GiveUpDismissListener(private val fragment: PasswordFragment) : OnCustomDialogDismissListener {
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // do nothing
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        fragment.exitRegistry()
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // do nothing
    }
}
