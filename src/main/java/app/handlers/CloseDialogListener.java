/*
 * Shared stateless button listener that dismisses the dialog it belongs to.
 */
package app.handlers;

import android.content.DialogInterface;

/** Closes the dialog its button belongs to. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener instance = new CloseDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss bypasses any OnCancelListener. Only an OnDismissListener, if one is set, is
        // told.
        dialog.dismiss();
    }
}
