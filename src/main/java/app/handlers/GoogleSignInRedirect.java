package app.handlers;

import android.content.Intent;

import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.ui.main.MainActivity;

/**
 * When the task result arrives, this replaces the main screen with the sign-in screen. The result
 * argument is ignored.
 */
public final class GoogleSignInRedirect<R extends h6.e_2> implements h6.f_2 {

    public final MainActivity activity;

    @Override
    public void a(final h6.e_2 it) {
        final Intent intent = new Intent(this.activity, GoogleSignInActivity.class);
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(intent);
        // finish() after startActivity takes MainActivity off the back stack, so Back from sign-in
        // does not return to it.
        mainActivity.finish();
    }

    public GoogleSignInRedirect(final MainActivity activity) {
        this.activity = activity;
    }
}
