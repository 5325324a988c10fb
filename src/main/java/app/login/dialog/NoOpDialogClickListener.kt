/*
 * One shared instance for dialog buttons whose clicks need no reaction; the dialog and button
 * index are ignored.
 */
package app.login.dialog

import android.content.DialogInterface

/**
 * 點擊時不做任何處理
 */
object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
