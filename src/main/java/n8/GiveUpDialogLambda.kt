/*
 * Callable that, while the verification fragment has an activity, closes the keyboard and shows a
 * custom dialog. The dialog is built from the view model's give-up event code, with a
 * VerifyFragmentGiveUpCallback bound to the same fragment.
 */
package n8

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.almevia.view.verifycode.VerifyFragmentGiveUpCallback

class GiveUpDialogLambda(private val fragment: VerifyFragment) : (() -> Unit) {
    override fun invoke() {
        // A fragment with no activity makes this call do nothing.
        fragment.activity?.let { activity ->
            AlmeViaCommandMethod.closeKeyBoard(activity)
            val customFragment = CustomDialogFragment.newInstance(
                fragment.viewModel.giveUpEventCode,
                false,
                ApiAction.DEFAULT,
                VerifyFragmentGiveUpCallback(fragment)
            )
            customFragment.show(fragment.parentFragmentManager, "Error_CustomDialog", true)
        }
    }
}
