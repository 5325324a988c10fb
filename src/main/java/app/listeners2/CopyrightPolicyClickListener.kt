package app.listeners2

import android.view.View
import com.privovio.android_linenrufuture.view.more.MoreFragment

/**
 * The copyright policy link of the More tab, opened in a custom tab.
 */
class CopyrightPolicyClickListener(private val viewOwner: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        viewOwner.openCustomTab("https://www.member-portal.example/member/copyright.aspx")
    }
}
