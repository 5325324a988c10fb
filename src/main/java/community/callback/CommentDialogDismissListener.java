package community.callback;

import android.content.DialogInterface;


/**
 * Stateless shared instance. Any click dismisses the dialog, whichever button was pressed.
 */
public final class CommentDialogDismissListener implements DialogInterface.OnClickListener {
    public static final CommentDialogDismissListener INSTANCE = new CommentDialogDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
