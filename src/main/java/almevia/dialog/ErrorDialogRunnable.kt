/*
 * Runnable that, when run, hides the soft keyboard of the fragment's activity and then shows an
 * error dialog built from the event code, cancel flag and API action.
 */
package almevia.dialog

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.base.BaseFragment
import com.privovio.almevia.view.customdialog.CustomDialogFragment

/**
 *
 * 錯誤訊息，基礎錯誤訊息
 */
class ErrorDialogRunnable(val baseFragment: BaseFragment,
                          val eventCode: EventCode,
                          val cancelable: Boolean,
                          val apiAction: ApiAction) : Runnable {

    override fun run() {
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached.
        val context = baseFragment.requireActivity()
        AlmeViaCommandMethod.closeKeyBoard(context)
        CustomDialogFragment.newInstance(eventCode,cancelable,apiAction,baseFragment).show(baseFragment.parentFragmentManager, "Error_CustomDialog",true)
    }
}
