/*
 * Stores the tapped reason's position on the dialog, where ImpeachConfirmClickListener later reads
 * it to pick an ImpeachReason.
 */
package app.community.impeach

import android.content.DialogInterface
import com.privovio.community.page.main.dialog.ImpeachDialogFragment

/**
 * 檢舉原因
 */
class ImpeachReasonClickListener(
    private val fragment: ImpeachDialogFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        fragment.selectedReasonIndex = which
    }
}
