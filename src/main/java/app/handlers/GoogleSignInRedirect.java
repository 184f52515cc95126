/*
 * Sends the user from MainActivity to the Google sign-in screen whenever a Google Play services
 * result arrives, whatever that result holds.
 */
package app.handlers;

import android.content.Intent;

import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.ui.main.MainActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public final class GoogleSignInRedirect<R extends Result> implements ResultCallback {

    public final MainActivity activity;

    @Override
    public void onResult(final Result result) {
        final Intent intent = new Intent(this.activity, GoogleSignInActivity.class);
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(intent);
        // Calling finish() after startActivity drops MainActivity, so Back does not return to it
        // from sign-in.
        mainActivity.finish();
    }

    public GoogleSignInRedirect(final MainActivity activity) {
        this.activity = activity;
    }
}
