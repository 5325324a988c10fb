package com.privovio.android_linenrufuture.view.dilaog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

class NormalMessageHelper {

    /**
     * Back press or outside touch closes this dialog without calling either action, since it is
     * cancelable.
     */
    fun showMessageDialog(context: Context, title: String, contentMessage: String, confirmAction: () -> Unit, cancelAction: () -> Unit) {
        val dialog: Dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(contentMessage)
                .setPositiveButton("確定") { _, _ -> confirmAction() }
                .setNegativeButton("取消") { _, _ -> cancelAction() }
                .setCancelable(true)
                .create()
        dialog.show()
    }
}
