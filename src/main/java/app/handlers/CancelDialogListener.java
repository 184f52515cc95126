/*
 * Shared stateless button listener that cancels the dialog it belongs to, whichever button fired.
 */
package app.handlers;

import android.content.DialogInterface;

/** Cancels the dialog its button belongs to. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also notifies the dialog's OnCancelListener before it closes the
        // dialog.
        dialog.cancel();
    }
}
