/*
 * Singleton DialogInterface.OnClickListener whose onClick ignores the dialog and button, so a
 * click only triggers what the dialog does on its own.
 */
package app.login.dialog2;

import android.content.DialogInterface;


/**
 * Dialog click listener that takes no action.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public static final LoginDialogClickListener INSTANCE = new LoginDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
