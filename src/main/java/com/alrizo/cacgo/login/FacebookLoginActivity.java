/*
 * Sign-in screen that turns a Facebook login into a Firebase session. The LoginButton's result
 * reaches its callback only through the CallbackManager, which onActivityResult feeds. On success
 * the token goes to handleFacebookAccessToken, which shows progress and signs in to Firebase, with
 * FacebookSignInListener handling the outcome. Errors appear in red in statusText, and the
 * sign-out button confirms through a non-cancelable yes/no dialog.
 */
package com.alrizo.cacgo.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.R;

import app.login.DismissFacebookDialogListener;
import app.login.FacebookLogoutListener;
import app.login.FacebookSignInListener;
import app.login.ProgressDialogActivity;

/**
 * Facebook sign-in screen: the login button's Facebook access token signs in to Firebase (the outcome shows in
 * statusText); the sign-out button asks before signing out of both.
 */
public class FacebookLoginActivity extends ProgressDialogActivity {

    public FirebaseAuth firebaseAuth;
    public TextView statusText;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);
        statusText = findViewById(R.id.statusText);
        firebaseAuth = FirebaseAuth.getInstance();
        // This manager must receive every activity result in onActivityResult, or the login
        // callback below never fires.
        callbackManager = CallbackManager.Factory.create();
        ((LoginButton) findViewById(R.id.login_button)).registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the token string is passed on. The sign-in result arrives later in
                // FacebookSignInListener.
                handleFacebookAccessToken(loginResult.getAccessToken().getToken());
            }

            // A cancelled login leaves statusText unchanged.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Only the colour and the text change. Nothing else on the screen is reset.
                statusText.setTextColor(Color.RED);
                statusText.setText(error.getMessage());
            }
        });
        findViewById(R.id.signOutButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is not cancelable, only the yes or no button can close it.
                new AlertDialog.Builder(FacebookLoginActivity.this)
                        .setMessage(R.string.logout)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new FacebookLogoutListener(FacebookLoginActivity.this))
                        .setNegativeButton(android.R.string.no, new DismissFacebookDialogListener(FacebookLoginActivity.this))
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what completes the Facebook login flow. Without it the callback
        // registered in onCreate never runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // Called with the access token of a successful Facebook login.
    public void handleFacebookAccessToken(String token) {
        // Progress is shown before the asynchronous sign-in starts. Nothing in this method hides
        // it.
        showProgress();
        // Passing the activity ties the listener to it, so the listener is removed when the
        // activity stops.
        firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token))
                .addOnCompleteListener(this, new FacebookSignInListener(this));
    }

    /**
     * statusText takes the text even when it is null, which clears it. A toast appears only for
     * non-null text.
     */
    public static void showToast(FacebookLoginActivity activity, String text) {
        activity.statusText.setText(text);
        if (text != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
