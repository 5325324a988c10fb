package app.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import kotlin.jvm.internal.Intrinsics

/**
 * Sets the positive button on this builder and creates the dialog from [dialogBuilder];
 * [message] is the expression text reported if the created dialog is null.
 */
fun android.app.AlertDialog.Builder.buildDialogWithPositiveButton(
    textId: Int,
    listener: DialogInterface.OnClickListener?,
    dialogBuilder: android.app.AlertDialog.Builder,
    message: String,
): AlertDialog {
    setPositiveButton(textId, listener)
    val dialog = dialogBuilder.create()
    // Throws a NullPointerException naming message as the expression if create returned null.
    Intrinsics.checkNotNullExpressionValue(dialog, message)
    return dialog
}
