/*
 * Dialog button handler that dismisses the dialog whichever button index it receives and does
 * nothing else.
 */
package app.login;

import android.content.DialogInterface;

import com.alrizo.cacgo.login.FacebookLoginActivity;

public class DismissFacebookDialogListener implements DialogInterface.OnClickListener {
    public DismissFacebookDialogListener(FacebookLoginActivity facebookLoginActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
