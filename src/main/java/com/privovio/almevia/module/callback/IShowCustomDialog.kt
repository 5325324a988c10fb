package com.privovio.almevia.module.callback

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

/**
 * Shows the library's dialog for an event code; the screen itself hears how the dialog closed.
 */
interface IShowCustomDialog : OnCustomDialogDismissListener {
    fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean)

    fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction)

    fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean)
}
