package community.callback;

import android.content.DialogInterface;


/**
 * Stateless shared instance. The click only dismisses the dialog and ignores which button was pressed.
 */
public final class CommentDialogCancelListener implements DialogInterface.OnClickListener {
    public static final CommentDialogCancelListener INSTANCE = new CommentDialogCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
