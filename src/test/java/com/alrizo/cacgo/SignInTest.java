/*
 * Drives the launch, sign-in and reset screens under Robolectric. It covers splash routing by
 * permissions and sign-in state, email sign-in through Firebase Authentication with Users_Chat and
 * users records, Google sign-in from a built token, the reset mail and Facebook login. Every test
 * starts after reset; helpers seed and read database nodes, fill and submit forms, and deliver
 * activity results. Each helper idles the main looper so callbacks land before assertions.
 * assertStarted consumes the next started intent, so successive checks see successive starts.
 */
package com.alrizo.cacgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alrizo.cacgo.login.FacebookLoginActivity;
import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.login.ResetActivity;
import com.alrizo.cacgo.ui.main.MainActivity;
import com.alrizo.cacgo.ui.splash.SplashScreenActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import app.login.FacebookSignInListener;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The order matters: the result arrays in the tests line up with it, and index 0 is coarse
     * location.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void reset() {
        FirebaseAuth.resetForTests();
        FirebaseDatabase.clearForTests();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes alternating keys and values: seed("users/k1", "email", e, "password", p) writes
     * {email: e, password: p}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     * setValue replaces the whole node at the path.
     */
    private static void seed(String path, String... keyValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        FirebaseDatabase.getInstance().getReference(path).setValue(record);
    }

    /**
     * A one-element array carries the value out of the listener, and null comes back for an empty
     * path or a cancelled read.
     */
    private static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls check two different
     * starts; the message marks the case where nothing was started.
     */
    private static void assertStarted(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    // The splash's 2 s timer runs on its own thread: wait until it has acted.
    private static SplashScreenActivity splashAfterTimer() throws InterruptedException {
        // Polls every 100 ms, up to 60 times or about 6 s, until the splash has either started a
        // screen or asked for permissions. peek leaves the started intent queued for
        // assertStarted. The final idle runs whatever the timer posted to the main looper.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        for (int i = 0; i < 60 && shadow.peekNextStartedActivity() == null
                && shadow.getLastRequestedPermission() == null; i++) {
            Thread.sleep(100);
        }
        idle();
        return splash;
    }

    // The splash asks for the four permissions; granting coarse location opens sign-in.
    @Test
    public void launchAsksPermissionsThenOpensSignIn() throws Exception {
        SplashScreenActivity splash = splashAfterTimer();
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // 0 and -1 are PackageManager's granted and denied codes, matched by position to
        // PERMISSIONS, so only coarse location is granted here.
        splash.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, -1, -1, -1});
        assertStarted(splash, GoogleSignInActivity.class);
    }

    @Test
    public void launchWithPermissionsGrantedOpensSignIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashScreenActivity splash = splashAfterTimer();
        // With all four already granted, the splash asks for nothing and goes straight to sign-in.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertStarted(splash, GoogleSignInActivity.class);
    }

    @Test
    public void launchLocationDeniedShowsToastAndStays() {
        // The activity is only constructed and no lifecycle method runs, so the permission
        // callback is the only code exercised. Denying coarse location while granting the rest
        // gives the toast and no navigation.
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).get();
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, 0, 0, 0});
        assertEquals("Need LOCATION Permission for app to function properly! Please accept.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchSignedInOpensMain() throws Exception {
        // A signed-in user skips the permission request and lands on the main screen.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "pw");
        SplashScreenActivity splash = splashAfterTimer();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertStarted(splash, MainActivity.class);
    }

    // An email account in Firebase Authentication, signed out again.
    private static void account(String email, String password) {
        // Creating the account also signs it in; signing out leaves an existing account with
        // nobody signed in, as a returning user meets the login form.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        FirebaseAuth.getInstance().signOut();
    }

    private static GoogleSignInActivity login(String email, String password) {
        // Idles after setup so start-up work completes before the form is filled, and again after
        // the click so the auth and database callbacks run.
        GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.loginbtn).performClick();
        idle();
        return activity;
    }

    // A Users_Chat record whose account's password matches signs in and opens the main screen.
    @Test
    public void emailSignInOpensMain() {
        account("ada@example.com", "secret");
        seed("Users_Chat/u1", "id", "u1", "email", "ada@example.com", "password", "secret");
        GoogleSignInActivity activity = login("ada@example.com", "secret");
        assertEquals("ada@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertStarted(activity, MainActivity.class);
    }

    // Firebase Authentication checks the password, not the record's stored copy.
    @Test
    public void emailSignInChecksPasswordWithAuthNotRecord() {
        // Trace: the record's stored password differs from the account's. Typing the record's copy
        // fails at Firebase Authentication. A users record for an email with no account fails the
        // same way, even when its stored password is typed. The account's real password then
        // succeeds.
        account("ada@example.com", "secret");
        seed("Users_Chat/u1", "id", "u1", "email", "ada@example.com", "password", "restricted");
        login("ada@example.com", "restricted");
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        seed("users/k1", "email", "bo@example.com", "password", "secret");
        GoogleSignInActivity activity = login("bo@example.com", "secret");
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertStarted(login("ada@example.com", "secret"), MainActivity.class);
    }

    @Test
    public void emailSignInWrongPassword() {
        account("ada@example.com", "secret");
        seed("Users_Chat/u1", "id", "u1", "email", "ada@example.com", "password", "secret");
        GoogleSignInActivity activity = login("ada@example.com", "guess");
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailSignInEmptyAndMalformed() {
        // Each check has its own toast: empty email first, then empty password, then an address
        // lacking the at sign.
        login("", "secret");
        assertEquals("Please input a valid email", ShadowToast.getTextOfLatestToast());
        login("ada@example.com", "");
        assertEquals("Please input a valid password", ShadowToast.getTextOfLatestToast());
        login("ada.example.com", "secret");
        assertEquals("Sorry, Invalid email!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailSignInThroughUsersNode() {
        // A record under users with no Users_Chat entry is also enough to reach the main screen
        // when the account's password matches.
        account("bo@example.com", "secret");
        seed("users/k1", "email", "bo@example.com", "password", "secret", "name", "Bo", "phone", "123");
        GoogleSignInActivity activity = login("bo@example.com", "secret");
        assertEquals("bo@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void emailSignInUsersNodeWrongPasswordAndUnknownEmail() {
        account("bo@example.com", "secret");
        seed("users/k1", "email", "bo@example.com", "password", "secret");
        login("bo@example.com", "guess");
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        // An email with no record gets a different toast from a wrong password, and nobody is
        // signed in.
        GoogleSignInActivity activity = login("nobody@example.com", "secret");
        assertEquals("Sorry, this email is not recognized...", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a three-part token: an empty JSON header and the claims object, each
     * base64url-encoded without padding, then the literal text sig in place of a signature. Values
     * are spliced into the JSON unescaped, so they must not contain quotes or backslashes.
     */
    private static String jwt(String sub, String email, String name, String picture) {
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"name\":\"" + name
                + "\",\"picture\":\"" + picture + "\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    /**
     * Clicks the Google button, checks the request code and action of the started request, then
     * hands the given result code and data back to the activity. Robolectric records a for-result
     * start in both its plain and for-result lists, so both reads see the same intent.
     */
    private static GoogleSignInActivity googleSignIn(int resultCode, Intent data) {
        GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
        return activity;
    }

    private static Intent googleResult() {
        // The id extra and the token's sub claim carry the same value.
        return new Intent().putExtra("id", "g-1")
                .putExtra("idToken", jwt("g-1", "cy@example.com", "Cy Doe", "http://127.0.0.1:9/cy.png"));
    }

    // A new Google user gets a Users_Chat record and goes to the main screen.
    @Test
    public void googleSignInWritesNewUserAndOpensMain() {
        // A new user's record holds the uid as id and the display name as username, with search
        // set to the display name in lower case. It also holds the email, the token's picture as
        // imageURL2, and joined as a Long.
        GoogleSignInActivity activity = googleSignIn(Activity.RESULT_OK, googleResult());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("cy@example.com", user.getEmail());
        @SuppressWarnings("unchecked")
        Map<String, Object> record = (Map<String, Object>) read("Users_Chat/" + user.getUid());
        assertEquals(user.getUid(), record.get("id"));
        assertEquals("Cy Doe", record.get("username"));
        assertEquals("cy doe", record.get("search"));
        assertEquals("cy@example.com", record.get("email"));
        assertEquals("http://127.0.0.1:9/cy.png", record.get("imageURL2"));
        assertTrue(record.get("joined") instanceof Long);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void googleSignInExistingUserOpensMain() {
        // Signing in once with the same token shows which uid the sign-in will produce. Resetting
        // only auth then signs that user out, while the seeded record stays in the database.
        FirebaseAuth.getInstance().signInWithCredential(
                com.google.firebase.auth.GoogleAuthProvider.getCredential(googleResult().getStringExtra("idToken"), null));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.resetForTests();
        seed("Users_Chat/" + uid, "id", uid, "email", "cy@example.com", "username", "Cy");
        GoogleSignInActivity activity = googleSignIn(Activity.RESULT_OK, googleResult());
        // The seeded username is unchanged, so an existing record is left as it is.
        assertEquals("Cy", ((Map<?, ?>) read("Users_Chat/" + uid)).get("username"));
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void googleSignInRecordOfAnotherIdIsRefused() {
        // A record with the same email but a different id blocks the sign-in with a toast.
        seed("Users_Chat/other", "id", "other", "email", "cy@example.com");
        GoogleSignInActivity activity = googleSignIn(Activity.RESULT_OK, googleResult());
        assertEquals("Sorry, your account is not completed yet. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void googleSignInFailedResultSignsNobodyIn() {
        // A cancelled result with empty data signs nobody in and starts nothing.
        GoogleSignInActivity activity = googleSignIn(Activity.RESULT_CANCELED, new Intent());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ResetActivity reset(String email) {
        // Uses the activity's email field and reset button directly, then idles so the reset
        // callback's toast and finish take effect.
        ResetActivity activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        activity.email.setText(email);
        activity.btnResetPassword.performClick();
        idle();
        return activity;
    }

    // Forgot password opens the reset screen, which sends the mail and closes.
    @Test
    public void forgotPasswordSendsResetMail() {
        GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        // Forgot password only starts the reset screen; the helper then builds a separate
        // ResetActivity to send the mail.
        signIn.findViewById(R.id.forgotpass).performClick();
        assertStarted(signIn, ResetActivity.class);
        ResetActivity activity = reset("ada@example.com");
        assertEquals("We have sent you instructions to reset your password!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetEmptyAndMalformedEmail() {
        // An empty address and a badly formed one both leave the screen open; the second toast
        // puts Firebase's error text after its own prefix.
        assertFalse(reset("").isFinishing());
        assertEquals("Enter your registered email address", ShadowToast.getTextOfLatestToast());
        assertFalse(reset("ada.example.com").isFinishing());
        assertEquals("Failed to send reset email: The email address is badly formatted.",
                ShadowToast.getTextOfLatestToast());
    }

    // The login button's token signs in and the screen shows the outcome; sign-out asks first.
    @Test
    public void facebookSignInAndSignOut() {
        FacebookLoginActivity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();
        // A successful result with a token signs in and colours the status dark grey. The status
        // is then set to known text, so the later empty check shows that sign-out cleared it.
        facebookLogin(activity, Activity.RESULT_OK, new Intent().putExtra("token", "fb-token"));
        assertNotNull(activity.firebaseAuth.getCurrentUser());
        assertEquals(Color.DKGRAY, activity.statusText.getCurrentTextColor());
        activity.statusText.setText("Signed in");

        // Sign-out asks first: the negative button dismisses the dialog and keeps the user; the
        // positive one signs out and empties the status.
        activity.findViewById(R.id.signOutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(activity.firebaseAuth.getCurrentUser());

        activity.findViewById(R.id.signOutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.firebaseAuth.getCurrentUser());
        assertEquals("", ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
    }

    /**
     * Clicks the login button and sends back the given result for the request it started; data may
     * be null.
     */
    private static void facebookLogin(FacebookLoginActivity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.login_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
    }

    @Test
    public void facebookCancelLeavesScreenAndFailureShowsRedMessage() {
        FacebookLoginActivity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();
        // A cancel without data leaves the status empty. A cancel with an error extra shows that
        // text in red. A failed sign-in task passed to the listener shows its exception message.
        facebookLogin(activity, Activity.RESULT_CANCELED, null);
        assertEquals("", activity.statusText.getText().toString());
        assertNull(activity.firebaseAuth.getCurrentUser());

        facebookLogin(activity, Activity.RESULT_CANCELED, new Intent().putExtra("error", "Login failed"));
        assertEquals("Login failed", activity.statusText.getText().toString());
        assertEquals(Color.RED, activity.statusText.getCurrentTextColor());
        assertNull(activity.firebaseAuth.getCurrentUser());

        new FacebookSignInListener(activity).onComplete(Tasks.forException(new Exception("Token expired")));
        assertEquals("Token expired", activity.statusText.getText().toString());
    }
}
