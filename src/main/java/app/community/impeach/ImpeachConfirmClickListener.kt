/*
 * Sends the impeachment for the dialog's post, mapping the dialog's stored reason index to an
 * ImpeachReason by enum order.
 */
package app.community.impeach

import android.content.DialogInterface
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.ImpeachDialogFragment
import com.privovio.community.variable.forum.ImpeachReason

/**
 * 送出檢舉
 */
class ImpeachConfirmClickListener(
    private val fragment: ImpeachDialogFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // selectedReasonIndex must lie within ImpeachReason.values(); for example, index 2 picks
        // the third constant, and an out-of-range index throws.
        fragment.post?.let {
            with(fragment.parentViewModel.value as ForumViewModel) {
                /**
                 *  Impeach post
                 */
                impeach(
                    forumPost = it,
                    impeachReason = ImpeachReason.values()[fragment.selectedReasonIndex]
                )
            }
        }
    }
}
