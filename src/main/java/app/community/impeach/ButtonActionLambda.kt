/*
 * Adapts a button setting into a transaction callback, forwarding each transaction unchanged to
 * that setting's click action.
 */
package app.community.impeach

import androidx.fragment.app.FragmentTransaction
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment

class ButtonActionLambda(
    private val buttonSetting: AddableBottomSheetDialogFragment.ButtonSetting
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        buttonSetting.clickAction.invoke(transaction)
    }
}
