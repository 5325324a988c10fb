/*
 * Replaces the cancel dialog with a progress dialog in one transaction and asks the forum view
 * model to cancel the post's announcement; the second listener only records the picked position in
 * a shared IntRef.
 */
package app.community.impeach

import android.content.DialogInterface
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.CancelAnnouncementFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import kotlin.jvm.internal.Ref

class CancelAnnouncementDialogListener(
    private val fragment: CancelAnnouncementFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.remove(fragment)
        ProgressingDialogFragment.newInstance().show(transaction, "Progressing")
        // When post is null the dialog is still replaced, but no cancel request goes out.
        fragment.post?.let {
            with(fragment.parentViewModelLazy.value as ForumViewModel) {
                /**
                 *  Cancel announcement
                 */
                cancelAnnouncement(it, true)
            }
        }
    }
}

class ForumSelectPositionListener(
    private val selectPosition: Ref.IntRef,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Only stores the index; whoever shares this IntRef reads it later.
        selectPosition.element = which
    }
}
