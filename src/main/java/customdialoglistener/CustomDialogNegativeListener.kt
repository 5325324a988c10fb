package customdialoglistener

import android.content.DialogInterface
import com.privovio.almevia.view.customdialog.CustomDialogFragment

/**
 * The library dialog's cancel button: the dialog closes and its listener hears the cancel.
 */
class CustomDialogNegativeListener(private val fragment: CustomDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.isClosing = true
        fragment.dismissListener?.onCancelClick(fragment.isSuccess, fragment.dialogType.errorCode, fragment.apiAction)
    }
}
