/*
 * Lists the monitor tabs in pager order, each with a title string resource and a factory for its
 * page fragment. Position 0 is SIGN and position 1 is PRICE, and the activity's hard-coded page
 * indices rely on this order.
 */
package com.privovio.android_linenrufuture.view.monitor

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanFragment
import com.privovio.android_linenrufuture.view.monitor.monitorsign.MonitorSignFragment

enum class MonitorMainTab(@StringRes val title: Int) {

    SIGN(title = R.string.monitor_sign_setting) {
        override fun getFragment(): Fragment {
            return MonitorSignFragment.newInstance()
        }
    },

    PRICE(title = R.string.monitor_price_setting) {
        override fun getFragment(): Fragment {
            return SelnoVanFragment.newInstance()
        }
    };

    abstract fun getFragment(): Fragment
}
