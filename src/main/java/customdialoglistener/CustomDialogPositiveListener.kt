package customdialoglistener

import android.content.DialogInterface
import com.privovio.almevia.view.customdialog.CustomDialogFragment

/**
 * The library dialog's confirm button: the dialog closes and its listener hears the confirm.
 */
class CustomDialogPositiveListener(private val fragment: CustomDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.isClosing = true
        fragment.dismissListener?.onConfirmClick(fragment.isSuccess, fragment.dialogType.errorCode, fragment.apiAction)
    }
}
