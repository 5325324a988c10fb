/*
 * Confirm handler for the delete check: replaces the dialog with a progress dialog in one
 * transaction, then asks the forum view model to delete the post; the second listener only writes
 * the tapped item index into a shared IntRef.
 */
package app.community.impeach

import android.content.DialogInterface
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.DeleteCheckDialogFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import kotlin.jvm.internal.Ref

class DeleteCheckClickListener(
    private val fragment: DeleteCheckDialogFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.remove(fragment)
        ProgressingDialogFragment.newInstance().show(transaction, "Progressing")
        // A null post skips the delete call, though the progress dialog has already been shown.
        fragment.post?.let {
            with(fragment.parentViewModel.value as ForumViewModel) {
                /**
                 *  Delete post
                 */
                deletePost(it)
            }
        }
    }
}

class ForumPositionPickListener(
    private val selectPosition: Ref.IntRef,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        selectPosition.element = which
    }
}
