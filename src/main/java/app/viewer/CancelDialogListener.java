/*
 * Dialog button handler whose click cancels the dialog it belongs to and does nothing else.
 */
package app.viewer;

import android.content.DialogInterface;

import com.alrizo.cacgo.History2;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(final History2 activity) {

    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
