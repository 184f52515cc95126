// Stand-in for the Facebook SDK's LoginManager: plain, with no Facebook session to end, logOut does nothing.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
