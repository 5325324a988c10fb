package app.ui

import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import kotlinx.coroutines.launch

class LaunchNoNotificationDialogLambda(private val activity: MonitorMainActivity) : () -> Unit {
    override
    fun invoke() {
        // The launch is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before it runs.
        activity.lifecycleScope.launch {
            activity.noNotificationDialogFragment.show(activity.supportFragmentManager)
        }
    }
}
