package app.login;

import android.content.DialogInterface;

import com.google.android.gms.common.api.GoogleApiClient;
import com.alrizo.cacgo.login.GoogleSignInActivity;

import results.ApiResult;
import results.ResultListener;
import signin.SignInCalls;

public class GoogleSignOutListener implements DialogInterface.OnClickListener {

    public final GoogleSignInActivity activity;

    public GoogleSignOutListener(GoogleSignInActivity googleSignInActivity) {
        this.activity = googleSignInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.firebaseAuth.e();

        GoogleApiClient client = activity.googleApiClient;
        SignInCalls.signOut(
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
