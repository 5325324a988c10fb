/*
 * Share-or-update click handling chosen by target kind. For the post action sheet, a click wraps
 * the sheet and its post, in that order, into a share action and passes it to
 * removeWithTransaction, doing nothing when the post is null. On the selnovan screen it updates
 * the strategy and closes the screen. Lambda targets run as given, two-argument ones with the
 * clicked view and code 0.
 */
package app.listener.click

import android.view.View
import app.community.impeach.SharePostLambda
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Shared click listener; the action depends on the kind of target it was created with.
class MonitorUpdateClickListener private constructor(val target: Any) : View.OnClickListener {

    constructor(activity: AddNewSelnoVanActivity) : this(activity as Any)

    constructor(fragment: MoreActionBottomSheetDialogFragment) : this(fragment as Any)

    constructor(onClick: () -> Unit) : this(onClick as Any)

    constructor(clickAction: (View, Int) -> Unit) : this(clickAction as Any)

    override fun onClick(v: View?) {
        when (target) {
            is MoreActionBottomSheetDialogFragment -> {
                target.forumPost?.let {
                    // The argument order is sheet then post, the reverse of the delete-check and
                    // impeach actions built in the other listeners.
                    target.removeWithTransaction(SharePostLambda(target, it))
                }
            }
            is AddNewSelnoVanActivity -> {
                // No result from the update call is checked, so finish() follows it
                // unconditionally, unlike the add path in ConfirmCloseClickListener.
                target.viewModel.updateSelnoVanStrategy()
                target.finish()
            }
            is Function0<*> -> target()
            is Function2<*, *, *> -> (target as (View, Int) -> Unit).invoke(v!!, 0)
        }
    }
}
