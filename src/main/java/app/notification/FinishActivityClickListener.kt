/*
 * Click listener that closes the given notification activity by calling finish on it.
 */
package app.notification

import android.view.View
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity

class FinishActivityClickListener(@JvmField val activity: NotificationMainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
