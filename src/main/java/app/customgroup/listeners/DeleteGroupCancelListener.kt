package app.customgroup.listeners

import android.content.DialogInterface

/**
 * The cancel button of the delete-group and delete-stock dialogs: it only closes the dialog.
 */
object DeleteGroupCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
