/*
 * Dialog button handler that signs the user out of Firebase, then out of the Facebook
 * LoginManager, and finally calls showToast on the activity with a null message.
 */
package app.login;

import android.content.DialogInterface;

import com.alrizo.cacgo.login.FacebookLoginActivity;

import com.facebook.login.LoginManager;

public class FacebookLogoutListener implements DialogInterface.OnClickListener {

    public final FacebookLoginActivity activity;

    public FacebookLogoutListener(FacebookLoginActivity facebookLoginActivity) {
        this.activity = facebookLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.firebaseAuth.signOut();
        LoginManager.getInstance().logOut();
        FacebookLoginActivity.showToast(activity, null);
    }
}
