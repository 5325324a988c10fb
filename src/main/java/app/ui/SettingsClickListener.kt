/*
 * Two listener kinds. Kind 0 logs an event and opens the system's notification settings for this
 * app's package. Kind 1 passes the click on to a (View, Int) function.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.monitor.NoNotificationDialogFragment

class SettingsClickListener private constructor(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    constructor(noNotificationDialogFragment: NoNotificationDialogFragment): this(0, noNotificationDialogFragment)
    constructor(clickAction: (View, Int) -> Unit): this(1, clickAction)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val noNotificationDialogFragment = target as NoNotificationDialogFragment
                CombineAnalyticAdapter.logEvent("ST_notification_on")
                // The intent uses the platform action for app notification settings. The package
                // extra is the context's own package name, so the settings screen opens for this
                // app.
                noNotificationDialogFragment.requireContext().startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            noNotificationDialogFragment.requireContext().packageName
                        )
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val clickAction = target as (View, Int) -> Unit
                // A null view throws NullPointerException here, and the Int argument is always 0.
                clickAction(view!!, 0)
            }
        }
    }
}
