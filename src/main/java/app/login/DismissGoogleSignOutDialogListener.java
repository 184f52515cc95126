/*
 * Dialog button handler that dismisses the dialog whichever button index it receives and does
 * nothing else.
 */
package app.login;

import android.content.DialogInterface;

import com.alrizo.cacgo.login.GoogleSignInActivity;

public class DismissGoogleSignOutDialogListener implements DialogInterface.OnClickListener {
    public DismissGoogleSignOutDialogListener(GoogleSignInActivity googleSignInActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
