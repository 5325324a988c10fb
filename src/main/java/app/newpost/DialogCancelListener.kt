package app.newpost

import android.content.DialogInterface

/**
 * The cancel button of a confirm dialog: it only closes the dialog.
 */
class DialogCancelListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        val instance = DialogCancelListener()
    }
}
