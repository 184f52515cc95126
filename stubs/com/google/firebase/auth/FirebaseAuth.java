// Stand-in for Firebase Authentication's FirebaseAuth: a plain in-process sign-in, nothing served.
// - createUserWithEmailAndPassword registers an email account (an email already registered fails)
//   and signs it in, as Firebase does. signInWithEmailAndPassword checks the password against that
//   account: a match signs in as the user keyed by that email (uid derived from it, no name or
//   photo); a wrong password fails with FirebaseAuthInvalidCredentialsException; an unknown or
//   malformed email fails.
// - signInWithCredential always succeeds. A Google ID token that is a JWT gives the user its
//   "sub" (uid derived from it), "email", "name" and "picture" claims, as Firebase takes them
//   from the verified token; any other token gives a user keyed by the token alone.
// - A sign-in that changes the user, and every signOut, notify the auth-state listeners on the
//   main looper; addAuthStateListener notifies the new listener once.
// - sendPasswordResetEmail succeeds for a well-formed email and fails otherwise.
// Tests: FirebaseAuth.resetForTests() signs out without notifying and drops all listeners and accounts.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Needs no FirebaseApp, unlike Firebase, whose getInstance() throws when the default app has
     * not been initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static void resetForTests() {
        getInstance().currentUser = null;
        getInstance().listeners.clear();
        getInstance().passwords.clear();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Password strength is not checked, so a password shorter than six characters is accepted,
        // where Firebase fails with FirebaseAuthWeakPasswordException. A badly formatted email
        // fails here with IllegalArgumentException rather than
        // FirebaseAuthInvalidCredentialsException.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        if (passwords.containsKey(email.toLowerCase(Locale.ROOT))) {
            // Firebase fails a taken email with FirebaseAuthUserCollisionException, not
            // IllegalStateException.
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        passwords.put(email.toLowerCase(Locale.ROOT), password);
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        String stored = passwords.get(email.toLowerCase(Locale.ROOT));
        if (stored == null) {
            return Tasks.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        if (!stored.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(new FirebaseUser(uidOf("password", email.toLowerCase(Locale.ROOT)), null, email, null));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        String[] parts = String.valueOf(token).split("\\.");
        if (parts.length != 3) {
            return signIn(new FirebaseUser(uidOf(credential.provider, token), null, null, null));
        }
        JsonObject claims = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        String picture = claim(claims, "picture");
        return signIn(new FirebaseUser(uidOf(credential.provider, claim(claims, "sub")), claim(claims, "name"),
                claim(claims, "email"), picture == null ? null : Uri.parse(picture)));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners(new ArrayList<>(listeners));
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        List<AuthStateListener> one = new ArrayList<>();
        one.add(listener);
        notifyListeners(one);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        boolean changed = currentUser == null || !currentUser.getUid().equals(user.getUid());
        currentUser = user;
        if (changed) {
            notifyListeners(new ArrayList<>(listeners));
        }
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private void notifyListeners(final List<AuthStateListener> targets) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener listener : targets) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    private static String uidOf(String provider, String key) {
        // The uid is a name-based UUID of "provider:key" with its dashes removed, giving 32 hex
        // digits, so the same account always gets the same uid, where Firebase assigns its own.
        return UUID.nameUUIDFromBytes((provider + ":" + key).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    private static String claim(JsonObject claims, String name) {
        JsonElement value = claims.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
