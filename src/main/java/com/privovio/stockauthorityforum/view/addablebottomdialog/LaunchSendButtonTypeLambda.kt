/*
 * Wraps a button's click action as a fragment-transaction callback that, once run, sends the
 * action to the fragment's view model.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LaunchSendButtonTypeLambda(
    private val fragment: AddableBottomSheetDialogFragment,
    private val buttonSetting: ButtonSetting
) : (FragmentTransaction) -> Unit {

    override fun invoke(transaction: FragmentTransaction) {
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment
                .articleMoreActionViewModel
                .send(buttonSetting.clickAction)
        }
    }
}
