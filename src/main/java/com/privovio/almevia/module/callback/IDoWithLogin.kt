package com.privovio.almevia.module.callback

import android.content.Intent
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

/**
 * What the login engine asks of the screen it runs in: loading, error dialogs and the next screen.
 */
interface IDoWithLogin {
    fun startLoading()

    fun closeLoading()

    fun showCustomDialog(code: EventCode, apiAction: ApiAction)

    fun startActivityIntent(intent: Intent)
}
