package n4

import android.content.DialogInterface

/**
 * A dialog's cancel button: closes the dialog and does nothing else.
 */
object CancelDeleteDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
