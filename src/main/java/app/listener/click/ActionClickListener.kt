/*
 * Turns one click into an action chosen by the kind of object the listener was built with. Each
 * public constructor stores its argument in the single target field, typed as Any, and onClick
 * matches that field against the same kinds, so each constructor kind has its own branch. The
 * selnovan screen clears its cached strategy and closes, the video screen goes back, the sheet
 * hands its post to a delete-check step, and a two-argument lambda receives the clicked view with
 * code 0.
 */
package app.listener.click

import android.view.View
import app.community.impeach.ShowDeleteCheckLambda
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import com.privovio.community.page.videodetail.VideoDetailActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Shared click listener; the action depends on the kind of target it was created with.
class ActionClickListener private constructor(val target: Any) : View.OnClickListener {

    constructor(activity: AddNewSelnoVanActivity) : this(activity as Any)

    constructor(fragment: MoreActionBottomSheetDialogFragment) : this(fragment as Any)

    constructor(activity: VideoDetailActivity) : this(activity as Any)

    constructor(onClick: () -> Unit) : this(onClick as Any)

    constructor(clickAction: (View, Int) -> Unit) : this(clickAction as Any)

    override fun onClick(v: View?) {
        when (target) {
            is AddNewSelnoVanActivity -> {
                // The cache is cleared first, while the activity is still open, and only then is
                // finish() called.
                target.viewModel.removeCacheStrategy()
                target.finish()
            }
            is VideoDetailActivity -> {
                target.onBackPressed()
            }
            is MoreActionBottomSheetDialogFragment -> {
                // A null forumPost makes the click do nothing, so no action reaches
                // removeWithTransaction without a post.
                target.forumPost?.let {
                    target.removeWithTransaction(ShowDeleteCheckLambda(it, target))
                }
            }
            is Function0<*> -> target()
            is Function2<*, *, *> -> (target as (View, Int) -> Unit).invoke(v!!, 0)
        }
    }
}
