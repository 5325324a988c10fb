/*
 * No-argument callback that detaches a ComposeView by launching removeComposeView on the main
 * thread in the activity's lifecycle scope, so the removal never runs if that scope is cancelled
 * first.
 */
package app.obvoro

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveComposeViewAction(
    private val activity: MainActivity,
    private val composeView: ComposeView
) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            removeComposeView(composeView)
        }
    }
}
