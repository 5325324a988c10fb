package community.callback;

import android.content.DialogInterface;

import com.privovio.community.page.writingdetail.comment.CommentDialogFragment;

/**
 * Stateless shared instance. Any click dismisses the dialog, whichever button i names.
 */
public final class CommentDialogDismissListener implements DialogInterface.OnClickListener {
    public static final CommentDialogDismissListener INSTANCE = new CommentDialogDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
        dialogInterface.dismiss();
    }
}
