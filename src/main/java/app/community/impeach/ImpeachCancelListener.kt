package app.community.impeach

import android.content.DialogInterface

/**
 * The cancel button of the forum's 檢舉 dialog: it only closes the dialog.
 */
class ImpeachCancelListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        val instance = ImpeachCancelListener()
    }
}
