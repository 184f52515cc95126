// Stand-in for Firebase Authentication's FirebaseAuthInvalidCredentialsException: a sign-in whose
// password does not match the account's.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {
    /**
     * The errorCode is dropped and the class extends Exception directly, unlike Firebase, where it
     * extends FirebaseAuthException and keeps the code for getErrorCode().
     */
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
