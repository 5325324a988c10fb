package app.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import kotlin.jvm.internal.Intrinsics

object DialogBuilderUtils {
    /**
     * Sets the positive button on [builder] and creates the dialog from [dialogBuilder];
     * [message] is the expression text reported if the created dialog is null.
     */
    fun buildDialogWithPositiveButton(
        builder: AlertDialog.Builder,
        textId: Int,
        listener: DialogInterface.OnClickListener?,
        dialogBuilder: AlertDialog.Builder,
        message: String,
    ): AlertDialog {
        builder.setPositiveButton(textId, listener)
        val dialog = dialogBuilder.create()
        // Throws a NullPointerException naming message as the expression if create returned null.
        Intrinsics.checkNotNullExpressionValue(dialog, message)
        return dialog
    }
}
