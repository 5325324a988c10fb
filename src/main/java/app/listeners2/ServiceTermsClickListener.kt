package app.listeners2

import android.view.View
import com.privovio.android_linenrufuture.view.more.MoreFragment

/**
 * The terms of service link of the More tab, opened in a custom tab.
 */
class ServiceTermsClickListener(private val viewOwner: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        viewOwner.openCustomTab("https://www.member-portal.example/member/service.aspx")
    }
}
