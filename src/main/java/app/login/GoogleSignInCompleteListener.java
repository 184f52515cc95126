/*
 * Completion handler for a sign-in task: it hides the progress dialog, then opens MainActivity on
 * success or shows a toast with the exception message on failure.
 */
package app.login;

import android.content.Intent;

import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.ui.main.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInCompleteListener implements OnCompleteListener<Void> {  public final GoogleSignInActivity activity;

    public GoogleSignInCompleteListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            activity.hideProgress();

            Intent intent = new Intent(activity, MainActivity.class);
            // Using CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, which
            // removes this sign-in activity from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.hideProgress();
            GoogleSignInActivity.showToast(activity, "Sign in failed: " + task.getException().getMessage());
        }
    }
}
