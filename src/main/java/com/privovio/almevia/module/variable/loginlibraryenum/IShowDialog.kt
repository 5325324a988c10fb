package com.privovio.almevia.module.variable.loginlibraryenum

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface

/**
 * An event that has a dialog: its name's string resource (0 for none) and the dialog it builds.
 */
interface IShowDialog {
    fun getEventName(): Int

    fun setDialog(
        dialogBuilder: AlertDialog.Builder,
        listenerPositiveButton: DialogInterface.OnClickListener?,
        listenerNegativeButton: DialogInterface.OnClickListener?
    ): Dialog
}
