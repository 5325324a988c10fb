/*
 * Report-style click handling for the post action sheet, plus lambda targets. Built with the
 * sheet, a click wraps the sheet's post and the sheet in an impeach-dialog action and passes it to
 * removeWithTransaction; with no post, nothing happens. A no-argument lambda runs as given, and a
 * two-argument one receives the clicked view with code 1.
 */
package app.listener.click

import android.view.View
import app.community.impeach.ShowImpeachDialogAction
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Shared click listener; the action depends on the kind of target it was created with.
class ForumReplyClickListener private constructor(val target: Any) : View.OnClickListener {

    constructor(fragment: MoreActionBottomSheetDialogFragment) : this(fragment as Any)

    constructor(onClick: () -> Unit) : this(onClick as Any)

    constructor(clickAction: (View, Int) -> Unit) : this(clickAction as Any)

    /**
     * Unlike the sibling listeners, the view parameter is non-null, so the lambda branch passes it
     * on without an assertion.
     */
    override fun onClick(v: View) {
        when (target) {
            is MoreActionBottomSheetDialogFragment -> {
                target.forumPost?.let {
                    target.removeWithTransaction(
                        ShowImpeachDialogAction(
                            it,
                            target
                        )
                    )
                }
            }
            is Function0<*> -> target()
            is Function2<*, *, *> -> (target as (View, Int) -> Unit).invoke(v, 1)
        }
    }
}
