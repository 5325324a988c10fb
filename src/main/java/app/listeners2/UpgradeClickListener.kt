package app.listeners2

import android.view.View
import com.privovio.android_linenrufuture.view.more.MoreFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity

/**
 * The upgrade button of the More tab opens the purchase screen.
 */
class UpgradeClickListener(private val viewOwner: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        viewOwner.startActivity(PurchaseActivity.createIntent(viewOwner.requireContext()))
    }
}
