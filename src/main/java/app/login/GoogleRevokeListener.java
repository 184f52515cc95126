/*
 * Dialog button handler that signs out of Firebase, then revokes the app's Google access through
 * the activity's GoogleApiClient, and refreshes the activity with a null user once the revoke
 * result arrives.
 */
package app.login;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.alrizo.cacgo.login.GoogleSignInActivity;

public class GoogleRevokeListener implements DialogInterface.OnClickListener {

    public final GoogleSignInActivity activity;

    public GoogleRevokeListener(GoogleSignInActivity googleSignInActivity) {
        this.activity = googleSignInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.firebaseAuth.signOut();

        GoogleApiClient client = activity.googleApiClient;
        Auth.GoogleSignInApi.revokeAccess(
                client
        ).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status eResult) {
                        // This is called whatever the returned Status is, so the activity is told
                        // there is no user even if the revoke failed.
                        activity.handleFirebaseUser(null);
                    }
                }
        );
    }
}
