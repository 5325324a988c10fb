/*
 * Routes a click to one of three actions, chosen by the screen that built the listener: finishing
 * the purchase screen, starting the storage photo request for a post detail screen, or refetching
 * the custom group from the server. Each constructor fills exactly one nullable target field, and
 * onClick picks the action by checking those fields in a fixed order.
 */
package app.listeners.activity

import android.view.View
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.community.utils.storage.StorageManager
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment

class ActivityClickListener : View.OnClickListener {
    private var purchaseActivity: PurchaseActivity? = null
    private var postDetailActivity: PostDetailActivity? = null
    private var editCustomGroupStockListFragment: EditCustomGroupStockListFragment? = null

    constructor(activity: PurchaseActivity) {
        purchaseActivity = activity
    }

    constructor(activity: PostDetailActivity) {
        postDetailActivity = activity
    }

    constructor(fragment: EditCustomGroupStockListFragment) {
        editCustomGroupStockListFragment = fragment
    }

    override fun onClick(view: View) {
        // Only the target passed to the constructor is set
        when {
            // The purchase screen is checked first; with the fragment constructor neither activity
            // field is set, so the else branch runs refresh.
            purchaseActivity != null -> acquire()
            postDetailActivity != null -> savePhoto()
            else -> refresh()
        }
    }

    private fun acquire() {
        purchaseActivity?.finish()
    }

    private fun refresh() {
        // Safe calls make this do nothing when the fragment's viewModel is null.
        editCustomGroupStockListFragment?.viewModel?.fetchCustomGroupFromServer()
    }

    private fun savePhoto() {
        postDetailActivity?.run {
            // The activity itself is the receiver of run, so it is passed as the caller.
            StorageManager.instance.startGetStoragePhoto(this)
        }
    }
}
