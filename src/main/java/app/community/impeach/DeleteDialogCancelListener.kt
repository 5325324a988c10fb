package app.community.impeach

import android.content.DialogInterface

/**
 * The cancel button of the forum's 刪除 dialog: it only closes the dialog.
 */
class DeleteDialogCancelListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        val instance = DeleteDialogCancelListener()
    }
}
