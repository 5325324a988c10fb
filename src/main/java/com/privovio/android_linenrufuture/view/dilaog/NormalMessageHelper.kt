/*
 * Builds and shows a platform AlertDialog with fixed "確定" and "取消" buttons, calling the matching
 * lambda when one is pressed.
 */
package com.privovio.android_linenrufuture.view.dilaog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

class NormalMessageHelper {

    /**
     * Both ...Text parameters are click callbacks, not labels; because the dialog is cancelable,
     * dismissing it by back press calls neither.
     */
    fun showMessageDialog(context: Context, title: String, message: String, positiveButtonText: () -> Unit, negativeButtonText: () -> Unit) {
        val dialog: Dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("確定") { _, _ -> positiveButtonText() }
                .setNegativeButton("取消") { _, _ -> negativeButtonText() }
                .setCancelable(true)
                .create()
        dialog.show()
    }
}
