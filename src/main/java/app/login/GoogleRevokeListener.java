package app.login;

import android.content.DialogInterface;

import com.google.android.gms.common.api.GoogleApiClient;
import com.alrizo.cacgo.login.GoogleSignInActivity;

import results.ApiResult;
import results.ResultListener;
import signin.SignInCalls;

public class GoogleRevokeListener implements DialogInterface.OnClickListener {

    public final GoogleSignInActivity activity;

    public GoogleRevokeListener(GoogleSignInActivity googleSignInActivity) {
        this.activity = googleSignInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.firebaseAuth.e();

        GoogleApiClient client = activity.googleApiClient;
        SignInCalls.revokeAccess(
                client, client.e(), false
        ).setResultListener(
                new ResultListener() {
                    @Override
                    public void onResult(ApiResult eResult) {
                        activity.handleFirebaseUser(null);
                    }
                }
        );
    }
}
