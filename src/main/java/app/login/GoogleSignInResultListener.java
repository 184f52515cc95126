/*
 * Completion handler for a Google credential sign-in. It logs the outcome, shows a toast with the
 * exception message on failure and hides the progress dialog in either case; a successful sign-in
 * does not navigate anywhere here.
 */
package app.login;

import android.util.Log;

import com.alrizo.cacgo.login.GoogleSignInActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInResultListener implements OnCompleteListener<Object> {
    public final GoogleSignInActivity activity;

    public GoogleSignInResultListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Object> task) {
        Log.d("GoogleSignInActivity", "signInWithCredential:onComplete:" + task.isSuccessful());

        if (!task.isSuccessful()) {
            GoogleSignInActivity.showToast(activity, "Sign in failed: " + task.getException().getMessage());
        }
        activity.hideProgress();
    }
}
