/*
 * Lists the notification tabs in page order. Each entry pairs a string resource for its label with
 * an override of getFragment that returns that tab's fragment.
 */
package com.privovio.android_linenrufuture.view.notification

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.privovio.android_linenrufuture.R

enum class NotificationMainTab(@StringRes val title: Int) {
    MONITOR(R.string.monitor_notification) {
        override fun getFragment(): Fragment {
            return NotificationMonitorFragment.newInstance()
        }
    },
    NORMAL(R.string.normal_notification) {
        override fun getFragment(): Fragment {
            return NotificationNormalFragment.newInstance()
        }
    };

    abstract fun getFragment(): Fragment
}
