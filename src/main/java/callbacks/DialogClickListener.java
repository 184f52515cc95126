/*
 * Shared stateless listener that dismisses whichever dialog its button belongs to, ignoring which
 * button fired.
 */
package callbacks;

import android.content.DialogInterface;

/** Closes the dialog it belongs to. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener INSTANCE = new DialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
