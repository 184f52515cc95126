package app.login;

import android.util.Log;

import com.alrizo.cacgo.login.GoogleSignInActivity;

import tasks.CompletionListener;
import tasks.TaskResult;

public class GoogleSignInResultListener implements CompletionListener<Object> {
    public final GoogleSignInActivity activity;

    public GoogleSignInResultListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(TaskResult<Object> task) {
        Log.d("GoogleSignInActivity", "signInWithCredential:onComplete:" + task.isSuccessful());

        task.isSuccessful();
        activity.hideProgress();
    }
}
