/*
 * Updates the activity's statusText from the task result and always hides the progress dialog
 * afterwards.
 */
package app.login;

import android.graphics.Color;
import android.util.Log;

import com.alrizo.cacgo.login.FacebookLoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shows the outcome of a credential sign-in on the Facebook login screen.
 */
public class FacebookSignInListener implements OnCompleteListener<Object> {

    public final FacebookLoginActivity activity;

    public FacebookSignInListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Logs the success flag under the FacebookLoginActivity tag before any change to the UI.
        Log.d("FacebookLoginActivity", "signInWithCredential:onComplete:" + task.isSuccessful());

        // If sign in fails, display a message to the user.
        if (!task.isSuccessful()) {
            activity.statusText.setTextColor(Color.RED);
            // A failed task carries its exception, and that exception's message becomes the status
            // text.
            activity.statusText.setText(task.getException().getMessage());
        } else {
            // On success only the colour is reset; the existing status text is kept.
            activity.statusText.setTextColor(Color.DKGRAY);
        }
        activity.hideProgress();
    }
}
