/*
 * When the password fragment is attached to an activity, this no-argument callback hides the
 * keyboard. It then shows a give-up-registration dialog whose dismissal is handled by a listener
 * bound to the same fragment.
 */
package app.login.dialog2

import androidx.fragment.app.FragmentActivity
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.password.GiveUpDismissListener
import com.privovio.almevia.view.password.PasswordFragment

/**
 * 取消註冊
 */
class GiveUpDialogAction(private val fragment: PasswordFragment) : () -> Unit {

    override fun invoke() {
        // A detached fragment has a null activity, so the call then does nothing and no dialog
        // appears.
        fragment.activity?.let { activity: FragmentActivity ->
            // 隱藏鍵盤
            AlmeViaCommandMethod.closeKeyBoard(activity)
            // 離開對話方塊
            var customDialog = CustomDialogFragment.newInstance(
                EventCode.GIVE_UP_REGISTRY_PASSWORD,
                false,
                ApiAction.DEFAULT,
                GiveUpDismissListener(fragment)
            )
            // 顯示取消註冊對話方塊
            customDialog.show(
                fragment.parentFragmentManager, "Error_CustomDialog",
                true
            )
        }
    }
}
