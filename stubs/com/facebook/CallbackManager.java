// Stand-in for the Facebook SDK's CallbackManager: reads the result of the login that a
// LoginButton started (RESULT_OK with a "token" extra, an "error" extra, or a cancel) and hands it
// to the callback registered there.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
    private int requestCode = -1;
    private FacebookCallback<LoginResult> callback;

    public void register(int requestCode, FacebookCallback<LoginResult> callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("token") != null) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"))));
        } else if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else {
            callback.onCancel();
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
