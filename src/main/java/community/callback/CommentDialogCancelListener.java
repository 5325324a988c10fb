package community.callback;

import android.content.DialogInterface;

import com.privovio.community.page.writingdetail.comment.CommentDialogFragment;

/**
 * Stateless shared instance. The click only dismisses the dialog and ignores which button i names.
 */
public final class CommentDialogCancelListener implements DialogInterface.OnClickListener {
    public static final CommentDialogCancelListener INSTANCE = new CommentDialogCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
        dialogInterface.dismiss();
    }
}
