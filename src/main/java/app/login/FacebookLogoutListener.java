package app.login;

import android.content.DialogInterface;

import com.alrizo.cacgo.login.FacebookLoginActivity;

import session.SessionManager;

public class FacebookLogoutListener implements DialogInterface.OnClickListener {

    public final FacebookLoginActivity activity;

    public FacebookLogoutListener(FacebookLoginActivity facebookLoginActivity) {
        this.activity = facebookLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.loginManager.signOut();
        SessionManager.holder.getInstance().logOut();
        FacebookLoginActivity.showToast(activity, null);
    }
}
