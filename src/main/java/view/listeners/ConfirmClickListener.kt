/*
 * Dialog button listener that ignores the dialog and button index and just runs confirmAction.
 */
package view.listeners

import android.content.DialogInterface

class ConfirmClickListener(private val confirmAction: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        confirmAction.invoke()
    }
}
