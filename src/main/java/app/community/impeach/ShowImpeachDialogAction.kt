/*
 * Shows an ImpeachDialogFragment for a forum post inside a FragmentTransaction that the caller
 * supplies.
 */
package app.community.impeach

import androidx.fragment.app.FragmentTransaction
import com.privovio.community.page.main.dialog.ImpeachDialogFragment
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import com.privovio.community.variable.forum.post.ForumPost

class ShowImpeachDialogAction(
    private val post: ForumPost?,
    private val fragment: MoreActionBottomSheetDialogFragment,
): (FragmentTransaction) -> Unit {
    override fun invoke(ft: FragmentTransaction) {
        // The post may be null and is passed as it is, with the bottom sheet's isFromActivity
        // flag; show adds the dialog under the tag "Impeach" and commits ft.
        ImpeachDialogFragment.newInstance(
            post,
            fragment.isFromActivity
        ).show(ft, "Impeach")
    }
}
