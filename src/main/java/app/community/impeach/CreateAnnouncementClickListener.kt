/*
 * Confirm handler for the announcement dialog: removes the dialog, shows a progress dialog in the
 * same transaction, then passes the post to the forum view model to create or update its
 * announcement.
 */
package app.community.impeach

import android.content.DialogInterface
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.CreateOrUpdateAnnouncementFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment

class CreateAnnouncementClickListener(
    private val fragment: CreateOrUpdateAnnouncementFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val transaction = fragment.requireFragmentManager().beginTransaction()
        transaction.remove(fragment)
        ProgressingDialogFragment.newInstance().show(transaction, "Progressing")
        // With a null post the progress dialog still shows, but no request is made.
        fragment.post?.let {
            with(fragment.parentViewModel.value as ForumViewModel) {
                /**
                 *  Create or update announcement
                 */
                createOrUpdateAnnouncement(it, true)
            }
        }
    }
}
