/*
 * Runs the login screen: it shows the device's last known place, offers Google sign-in and
 * email/password sign-in, and sends a signed-in Firebase user either to MainActivity or to profile
 * creation. onCreate wires the views, the Google API client and a Firebase auth listener, which
 * onStart registers and onStop removes. Whenever that listener sees a user, accounts with a photo
 * URL go through handleFirebaseUser, and others retry email sign-in from the form fields. Google
 * sign-in starts in onClick with request code 9001, comes back through onActivityResult, and
 * trades the ID token for a Firebase credential. handleFirebaseUser looks the user up under
 * Users_Chat by email and calls writeNewUserToFirebaseDatabase when no record exists.
 */
package com.alrizo.cacgo.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.ui.main.MainActivity;

import app.login.DismissGoogleRevokeDialogListener;
import app.login.DismissGoogleSignOutDialogListener;
import app.login.GoogleRevokeListener;
import app.login.GoogleSignInCompleteListener;
import app.login.GoogleSignInResultListener;
import app.login.GoogleSignOutListener;
import app.login.PasswordCheckListener;
import app.login.ProgressDialogActivity;
import app.login.UserRecord;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the Google buttons, and receives Play services connection
 * failures through the enableAutoManage registration in onCreate.
 */
public class GoogleSignInActivity extends ProgressDialogActivity implements
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Built once in onCreate; onClick needs it to create the Google sign-in intent.
     */
    public GoogleApiClient googleApiClient;
    public DatabaseReference database;
    public FirebaseAuth firebaseAuth;
    /**
     * Created in onCreate, added in onStart and removed in onStop, so it only fires while the
     * screen is visible.
     */
    public FirebaseAuth.AuthStateListener authStateListener;
    public EditText emailField;
    public EditText passwordField;
    /**
     * Holds the geocoded place text, which writeNewUserToFirebaseDatabase later copies into the
     * new profile's imageURL field.
     */
    public TextView locationText;
    public TextView signInLabel;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout draw behind the status bar; the call is limited to API 21 and
        // up, matching the status bar colour change further down.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);


        }

        setContentView(R.layout.activity_material);
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        TextView profileView = (TextView) findViewById(R.id.profile);
        locationText = (TextView) findViewById(R.id.imghold);
        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);

        ((ImageView) findViewById(R.id.sign_in_button)).setOnClickListener(this);
        findViewById(R.id.loginbtn).setOnClickListener(this);
        findViewById(R.id.forgotpass).setOnClickListener(this);
        signInLabel = (TextView) findViewById(R.id.signin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "helvetica-neue.ttf");

        signInLabel.setTypeface(custom_font);


        // Root reference shared by the login button query and handleFirebaseUser; both read the
        // Users_Chat node.
        database = FirebaseDatabase.getInstance().getReference();

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);


        // The location is only read if one of the permissions was already granted, because no
        // permission request is made here; without one, the label keeps its layout text.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            Criteria locationCriteria = new Criteria();
            locationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            // Because enabledOnly is true, this returns null when no matching provider is switched
            // on, which leads to the log branch below.
            String providerName = locationManager.getBestProvider(locationCriteria, true);

            if (providerName != null) {
                // Returns null when no fix is cached for that provider; in that case the label is
                // left unchanged.
                Location location = locationManager.getLastKnownLocation(providerName);
                if (location != null) {
                    Log.e("locatin", "location--" + location);
                    Log.e("latitude at beginning", "@@@@@@@@@@@@@@@" + location.getLatitude());
                    Geocoder geocoder;
                    String city;
                    String state;
                    String postalcode, address_line, country, fname;


                    geocoder = new Geocoder(this, Locale.getDefault());
                    final double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Log.e("latitude", "latitude--" + latitude);


                    try {
                        Log.e("latitude", "inside latitude--" + latitude);
                        // Asks for at most one address; the IOException it can throw is only
                        // printed, so a lookup failure leaves the label as it was.
                        List<Address> addresses = geocoder.getFromLocation(latitude,
                                longitude, 1);

                        if (addresses != null && addresses.size() > 0) {

                            address_line = addresses.get(0).getAddressLine(0);
                            city = addresses.get(0).getLocality();
                            state = addresses.get(0).getAdminArea();
                            country = addresses.get(0).getCountryName();
                            postalcode = addresses.get(0).getPostalCode();
                            fname = addresses.get(0).getFeatureName();

                            // Missing parts are cleaned up by the two replaces: city null with
                            // state "S" gives "null in S, C", which becomes "S, C"; state null
                            // gives "City in null, C", which becomes "City in Unknown, C".
                            String placeText = (city + " in " + state + ", " + country);
                            placeText = placeText.replace(" null", " Unknown");
                            placeText = placeText.replace("null in ", "");

                            locationText.setText(placeText);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e("GoogleSignInActivity", "No location provider found!");
            }
        }

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The colour value 0 is fully transparent, so together with the layout flags above,
            // the content shows through the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(0);
        }

        // Sign-in options based on the defaults that also request an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        String clientId = getString(R.string.default_web_client_id);
        // Requesting an ID token for the web client ID is what makes account.getIdToken() in
        // onActivityResult usable for building the Firebase credential.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(defaultOptions)
                .requestIdToken(clientId).requestEmail().build();
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        // Auto-manage connects and disconnects the client with this activity's lifecycle, and
        // sends unresolved connection errors to onConnectionFailed.
        clientBuilder.enableAutoManage(this, this);
        clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
        googleApiClient = clientBuilder.build();

        firebaseAuth = FirebaseAuth.getInstance();
        // Fires on every auth state change while registered. A user with a photo URL is checked
        // against the database, and a user without one triggers another email/password sign-in
        // using whatever is in the form.
        authStateListener = new FirebaseAuth.AuthStateListener() {

            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();

                if (user != null) {
                    if (user.getPhotoUrl() == null) {
                        final String email = emailField.getText().toString().trim();
                        final String password = passwordField.getText().toString().trim();


                        // Validation order: empty email, then empty password, then email pattern;
                        // each failure shows a toast and stops without calling Firebase.
                        if (email.equals("")) {
                            showToast(GoogleSignInActivity.this, "Please input a valid email");
                            return;
                        } else if (password.equals("")) {
                            showToast(GoogleSignInActivity.this, "Please input a valid password");
                            return;
                        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            showProgress();

                            // On success this goes straight to MainActivity; on failure the toast
                            // shows the task's exception message.
                            GoogleSignInActivity.this.firebaseAuth.signInWithEmailAndPassword(email, password)
                                    .addOnCompleteListener(GoogleSignInActivity.this, new OnCompleteListener<Object>() {
                                        @Override
                                        public void onComplete(Task<Object> task) {
                                            hideProgress();
                                            if (task.isSuccessful()) {
                                                goToMain(GoogleSignInActivity.this);
                                            } else {
                                                showToast(GoogleSignInActivity.this, "Sign in failed: " + task.getException().getMessage());
                                            }
                                        }
                                    });
                        } else {
                            showToast(GoogleSignInActivity.this, "Sorry, that's an invalid email");
                            return;
                        }

                    } else {
                        // Users with a photo URL (typical of Google accounts) skip the form and go
                        // through the database lookup.
                        handleFirebaseUser(user);
                    }
                }

            }
        };

        // This replaces the activity listener set on the same view earlier, so forgotpass clicks
        // open ResetActivity and never reach onClick.
        findViewById(R.id.forgotpass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoogleSignInActivity.this, ResetActivity.class));
            }
        });

        // This also replaces the earlier listener. The password is not sent to Firebase Auth here:
        // the Users_Chat record with this email is fetched once and the check is handed to
        // PasswordCheckListener, with the progress dialog already shown.
        findViewById(R.id.loginbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = emailField.getText().toString().trim();
                final String password = passwordField.getText().toString().trim();


                if (email.equals("")) {
                    showToast(GoogleSignInActivity.this, "Please input a valid email");
                    return;
                } else if (password.equals("")) {
                    showToast(GoogleSignInActivity.this, "Please input a valid password");
                    return;
                } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showProgress();

                    database.child("Users_Chat").orderByChild("email").equalTo(email).addListenerForSingleValueEvent(new PasswordCheckListener(GoogleSignInActivity.this, password, email));
                } else {
                    showToast(GoogleSignInActivity.this, "Sorry, Invalid email!");
                    return;
                }
            }
        });

    }

    /**
     * Uses a long toast so validation and failure messages stay on screen longer.
     */
    public static void showToast(final GoogleSignInActivity activity, final String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Firebase calls an auth state listener right after it is added, with the current user, so
        // an already signed-in user is routed as soon as the screen starts.
        FirebaseAuth auth = firebaseAuth;
        FirebaseAuth.AuthStateListener listener = authStateListener;
        auth.addAuthStateListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed on stop so auth changes no longer route this activity while it
        // is in the background.
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    /**
     * Routes a signed-in user by looking up their profile under Users_Chat by email. A matching
     * record whose id equals the Firebase uid opens MainActivity, no record at all creates one,
     * and a record with a different id shows the "not completed" toast. Null input does nothing.
     */
    public final void handleFirebaseUser(final FirebaseUser p_firebaseUser) {
        if (p_firebaseUser != null) {
            if (p_firebaseUser.getPhotoUrl() != null) {
                // Starts a background download of the profile photo; it runs apart from the
                // database lookup below.
                new ImageLoadTask().execute(p_firebaseUser.getPhotoUrl().toString());
            }

            showProgress();
            database.child("Users_Chat").orderByChild("email")
                    .equalTo(p_firebaseUser.getEmail()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot p_snapshot) {
                    // A null value means no record has this email, so a new profile is written for
                    // the user.
                    if (p_snapshot.getValue() != null) {
                        for (DataSnapshot record : p_snapshot.getChildren()) {
                            UserRecord user = record.getValue(UserRecord.class);
                            // The "" + concatenation turns a missing id into the text "null", so
                            // the comparison fails instead of throwing. Each matching child is
                            // handled in turn, so several records with this email each open
                            // MainActivity or show a toast.
                            if (("" + record.child("id").getValue(String.class))
                                    .equals(p_firebaseUser.getUid())) {
                                hideProgress();
                                goToMain(GoogleSignInActivity.this);
                            } else {
                                hideProgress();
                                showToast(GoogleSignInActivity.this,
                                        "Sorry, your account is not completed yet. Please try again.");
                            }
                        }
                    } else {
                        writeNewUserToFirebaseDatabase(p_firebaseUser);
                    }
                }

                @Override
                public void onCancelled(DatabaseError p_error) {
                    // A cancelled query only logs and hides the dialog, which leaves the user on
                    // the login screen.
                    System.out.println(p_error);
                    hideProgress();
                }
            });
        }
    }

    /**
     * Writes a default profile keyed by uid under Users_Chat, holding the email that
     * handleFirebaseUser searches on, then hands completion to GoogleSignInCompleteListener.
     */
    private void writeNewUserToFirebaseDatabase(final FirebaseUser p_firebaseUser) {
        // Profile record of a user in firebase database.
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        final String uid = p_firebaseUser.getUid();
        final DatabaseReference pushedPostRef = firebaseDatabase.getReference("Users_Chat")
                .child(uid);

        final HashMap<String, Object> map = new HashMap<>();
        map.put("id", p_firebaseUser.getUid());
        map.put("username", p_firebaseUser.getDisplayName());
        map.put("email", p_firebaseUser.getEmail());

        map.put("phone", "default");
        map.put("password", "restricted");
        // Stores whatever the location label shows at that moment, meaning the geocoded place or
        // the layout's default text.
        map.put("imageURL", locationText.getText().toString());
        map.put("status", "offline");
        map.put("type", "USER");
        // Lower-cased display name used as a search key; it is empty when the account has no
        // display name.
        map.put("search", p_firebaseUser.getDisplayName() == null ? "" : p_firebaseUser.getDisplayName().toLowerCase());
        // Dereferences the photo URL; on the auth-listener path this method is only reached for
        // users whose photo URL is non-null.
        map.put("imageURL2", p_firebaseUser.getPhotoUrl()
                .toString());

        map.put("description", "default");
        map.put("favHymn", "default");
        map.put("occupation", "default");
        map.put("facebook", "default");
        map.put("attending", "default");
        map.put("likes", "default");
        map.put("typingTo", "typing");
        // Firebase swaps this placeholder for the server's time when the write is applied.
        map.put("joined", ServerValue.TIMESTAMP);

        pushedPostRef.setValue(map).addOnCompleteListener(
                new GoogleSignInCompleteListener(GoogleSignInActivity.this));
    }

    /**
     * Called when the auto-managed Google client cannot connect; it only logs the result and shows
     * a short toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("GoogleSignInActivity", "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the same value as REQ_CODE, which onClick uses to start the Google sign-in
        // intent.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in does nothing here and shows no message.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                Log.d("GoogleSignInActivity",
                        "firebaseAuthWithGoogle:" + account.getId());

                showProgress();
                final String idToken = account.getIdToken();
                // Only the Google ID token is passed; the access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // GoogleSignInResultListener handles the task's completion, and a successful
                // sign-in also fires the auth state listener, which goes on to handleFirebaseUser.
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new GoogleSignInResultListener(this));
            }
        }
    }

    private static final int REQ_CODE = 9001;

    @Override
    public void onClick(final View v) {

        // Login and forgot-password clicks never arrive here, because onCreate replaced this
        // listener on those views.
        switch (v.getId()) {

            case R.id.sign_in_button:
                GoogleApiClient client = googleApiClient;
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(client);
                startActivityForResult(signInIntent, REQ_CODE);

                break;

            case R.id.sign_out_button:
                // The dialog cannot be cancelled, so the user has to pick yes
                // (GoogleSignOutListener) or no (the dismiss listener).
                final AlertDialog.Builder signOutBuilder = new AlertDialog.Builder(this);
                signOutBuilder.setMessage(R.string.logout);
                signOutBuilder.setCancelable(false);
                signOutBuilder.setPositiveButton(android.R.string.yes,
                        new GoogleSignOutListener(this));
                signOutBuilder.setNegativeButton(
                        android.R.string.no,
                        new DismissGoogleSignOutDialogListener(this));
                signOutBuilder.show();
                break;

            case R.id.disconnect_button:
                // Revoke access uses the same confirmation message as sign-out, but its yes button
                // goes to GoogleRevokeListener.
                final AlertDialog.Builder revokeBuilder = new AlertDialog.Builder(this);
                revokeBuilder.setMessage(R.string.logout);
                revokeBuilder.setCancelable(false);
                revokeBuilder.setPositiveButton(android.R.string.yes,
                        new GoogleRevokeListener(this));
                revokeBuilder.setNegativeButton(android.R.string.no,
                        new DismissGoogleRevokeDialogListener(this));
                revokeBuilder.show();

                break;
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task before MainActivity starts, so
     * Back does not return to the login screen.
     */
    public static void goToMain(final GoogleSignInActivity activity) {
        final Intent intent = new Intent(activity,
                MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    /**
     * Downloads the image at a URL off the main thread; handleFirebaseUser starts it with the
     * user's photo URL.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        ImageLoadTask() {
        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(params[0]);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;

        }

        @Override
        public void onPostExecute(Bitmap result) {
            if (result != null) {
            }
        }

    }
}
