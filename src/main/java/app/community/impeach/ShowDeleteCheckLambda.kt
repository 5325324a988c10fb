/*
 * Opens the delete confirmation dialog for a post through the supplied transaction, passing along
 * whether the more-actions sheet came from an activity.
 */
package app.community.impeach

import androidx.fragment.app.FragmentTransaction
import com.privovio.community.page.main.dialog.DeleteCheckDialogFragment
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import com.privovio.community.variable.forum.post.ForumPost

class ShowDeleteCheckLambda(
    private val post: ForumPost,
    private val fragment: MoreActionBottomSheetDialogFragment
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        val deleteCheckDialog = DeleteCheckDialogFragment.newInstance(post, fragment.isFromActivity)
        // The tag "Delete_check" identifies this dialog in the fragment manager.
        deleteCheckDialog.show(transaction, "Delete_check")
    }
}
