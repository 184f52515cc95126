/*
 * Dialog button handler that dismisses the dialog whichever button index it receives and does
 * nothing else.
 */
package app.login;

import android.content.DialogInterface;

import com.alrizo.cacgo.login.GoogleSignInActivity;

public class DismissGoogleRevokeDialogListener implements DialogInterface.OnClickListener {
    public DismissGoogleRevokeDialogListener(GoogleSignInActivity googleSignInActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
