package app.handlers;

import android.content.DialogInterface;

/** Closes the dialog its button belongs to. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument, meaning the button pressed, is ignored, so any button bound to this
        // listener closes its dialog.
        dialog.dismiss();
    }
}
