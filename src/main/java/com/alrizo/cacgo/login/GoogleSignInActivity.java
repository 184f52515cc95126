package com.alrizo.cacgo.login;

import android.accounts.Account;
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

import b9.p_2;
import b9.s_2;
import b9.t_2;

import c9.v_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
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

import d6.g_2;
import d6.m_2;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import r9.b_2$a;
import r9.r_2;

public class GoogleSignInActivity extends ProgressDialogActivity implements
        GoogleApiClient.c_2, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public GoogleApiClient googleApiClient;
    public r9.e_2 database;
    public FirebaseAuth firebaseAuth;
    public FirebaseAuth.a_2 authStateListener;
    public EditText emailField;
    public EditText passwordField;
    public TextView locationText;
    public TextView signInLabel;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


        database = r9.i_2.b().c();

        LocationManager locationMangaer = (LocationManager) getSystemService(LOCATION_SERVICE);


        if ((e0.a_2.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (e0.a_2.a(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            Criteria locationCritera = new Criteria();
            locationCritera.setAccuracy(Criteria.ACCURACY_FINE);
            String providerName = locationMangaer.getBestProvider(locationCritera, true);

            if (providerName != null) {
                Location location = locationMangaer.getLastKnownLocation(providerName);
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
                        List<Address> addresses = geocoder.getFromLocation(latitude,
                                longitude, 1);

                        if (addresses != null && addresses.size() > 0) {

                            address_line = addresses.get(0).getAddressLine(0);
                            city = addresses.get(0).getLocality();
                            state = addresses.get(0).getAdminArea();
                            country = addresses.get(0).getCountryName();
                            postalcode = addresses.get(0).getPostalCode();
                            fname = addresses.get(0).getFeatureName();

                            String realcheck = (city + " in " + state + ", " + country);
                            realcheck = realcheck.replace(" null", "Unknown");

                            locationText.setText(realcheck);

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
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(0);
        }

        // Sign-in options based on the defaults that also request an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet scopes = new HashSet<>(defaultOptions.t);
        boolean serverAuthCodeRequested = defaultOptions.w;
        boolean forceCodeForRefreshToken = defaultOptions.x;
        String serverClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        Map<Integer, d6.a_2> extensions = GoogleSignInOptions.S(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String clientId = getString(R.string.default_web_client_id);
        com.google.android.gms.common.internal.d_2.f(clientId);
        com.google.android.gms.common.internal.d_2.b(serverClientId == null || serverClientId.equals(clientId),
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.E);
        if (scopes.contains(GoogleSignInOptions.H)) {
            Scope scope = GoogleSignInOptions.G;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.F);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
        GoogleApiClient.a_2 b = new GoogleApiClient.a_2(this);
        i6.e_2 lifecycleActivity = new i6.e_2(this);
        b.i = 0;
        b.j = this;
        b.h = lifecycleActivity;
        b.a(b6.a_2.a, signInOptions);
        googleApiClient = b.b();

        firebaseAuth = FirebaseAuth.getInstance();
        authStateListener = new FirebaseAuth.a_2() {

            @Override
            public void a(FirebaseAuth firebaseAuth) {
                p_2 user = firebaseAuth.f;

                if (user != null) {
                    if (user.T() == null) {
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

                            GoogleSignInActivity.this.firebaseAuth.d(email, password)
                                    .b(GoogleSignInActivity.this, new o7.d_2<Object>() {
                                        @Override
                                        public void u(o7.i_2<Object> task) {
                                            if (task.r()) {
                                                hideProgress();
                                                goToMain(GoogleSignInActivity.this);
                                            }
                                        }
                                    });
                        } else {
                            showToast(GoogleSignInActivity.this, "Sorry, that's an invalid email");
                            return;
                        }

                    } else {
                        handleFirebaseUser(user);
                    }
                }

            }
        };

        findViewById(R.id.forgotpass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoogleSignInActivity.this, ResetActivity.class));
            }
        });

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

                    database.h("Users_Chat").e("email").c(email).b(new PasswordCheckListener(GoogleSignInActivity.this, password, email));
                } else {
                    showToast(GoogleSignInActivity.this, "Sorry, Invalid email!");
                    return;
                }
            }
        });

    }

    public static void showToast(final GoogleSignInActivity activity, final String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAuth auth = firebaseAuth;
        FirebaseAuth.a_2 listener = authStateListener;
        auth.d.add(listener);
        v_2 handler = auth.n;
        com.google.firebase.auth.b_2 notifyTask = new com.google.firebase.auth.b_2(auth, listener);
        handler.s.post(notifyTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            firebaseAuth.d.remove(authStateListener);
        }
    }

    public final void handleFirebaseUser(final p_2 p_firebaseUser) {
        if (p_firebaseUser != null) {
            if (p_firebaseUser.T() != null) {
                new ImageLoadTask().execute(p_firebaseUser.T().toString());
            }

            showProgress();
            database.h("Users_Chat").e("email")
                    .c(com.alrizo.cacgo.R()).b(new r_2() {
                @Override
                public void onDataChange(r9.b_2 p_snapshot) {
                    if (p_snapshot.c() != null) {
                        b_2$a children = (b_2$a) p_snapshot.b();
                        while (children.val$s.hasNext()) {
                            ea.m_2 node = (ea.m_2) children.val$s.next();
                            r9.b_2 record = new r9.b_2(children.this$0.b.h(node.a.s), ea.i_2.g(node.b));
                            UserRecord user = aa.b_2.b(record.a.s.getValue(), UserRecord.class);
                            if (("" + aa.b_2.b(record.a("id").a.s.getValue(), String.class))
                                    .equals(p_firebaseUser.W())) {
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
                public void onCancelled(r9.c_2 p_error) {
                    System.out.println(p_error);
                    hideProgress();
                }
            });
        }
    }

    private void writeNewUserToFirebaseDatabase(final p_2 p_firebaseUser) {
        // Profile record of a user in firebase database.
        final r9.i_2 firebaseDatabase = r9.i_2.b();
        firebaseDatabase.a();

        z9.l_2.c("Users_Chat");
        final w9.h_2 child = new w9.h_2("Users_Chat");
        final w9.l_2 repo = firebaseDatabase.c;
        final String uid = p_firebaseUser.W();
        Objects.requireNonNull(uid, "Can't pass null for argument 'pathString' in child()");
        if (child.isEmpty()) {
            z9.l_2.c(uid);
        } else {
            z9.l_2.b(uid);
        }
        final w9.h_2 userReference = child
                .h(new w9.h_2(uid));
        final r9.e_2 pushedPostRef = new r9.e_2(
                repo, userReference);

        final HashMap<String, Object> map = new HashMap<>();
        map.put("id", p_firebaseUser.W());
        map.put("username", p_firebaseUser.Q());
        map.put("email", com.alrizo.cacgo.R());

        map.put("phone", "default");
        map.put("password", "restricted");
        map.put("imageURL", locationText.getText().toString());
        map.put("status", "offline");
        map.put("type", "USER");
        map.put("search", p_firebaseUser.Q().toLowerCase());
        map.put("imageURL2", p_firebaseUser.T()
                .toString());

        map.put("description", "default");
        map.put("favHymn", "default");
        map.put("occupation", "default");
        map.put("facebook", "default");
        map.put("attending", "default");
        map.put("likes", "default");
        map.put("typingTo", "typing");
        map.put("joined", r9.p_2.a);

        pushedPostRef.j(map, t_2.c(
                userReference, null), null).d(
                new GoogleSignInCompleteListener(GoogleSignInActivity.this));
    }

    @Override
    public void c0(g6.b_2 connectionResult) {
        Log.d("GoogleSignInActivity", "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            c6.c_2 result;
            if (data == null) {
                result = new c6.c_2(null, Status.z);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    result = new c6.c_2(null, status == null ? Status.z : status);
                } else {
                    result = new c6.c_2(signInAccount, Status.x);
                }
            }
            if (result.s.Q()) {
                GoogleSignInAccount account = result.t;
                Log.d("GoogleSignInActivity",
                        "firebaseAuthWithGoogle:" + account.t);

                showProgress();
                final String idToken = account.u;
                s_2 credential = new s_2(idToken, null);
                firebaseAuth.c(credential)
                        .b(this, new GoogleSignInResultListener(this));
            }
        }
    }

    private static final int REQ_CODE = 9001;

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.sign_in_button:
                GoogleApiClient client = googleApiClient;
                Intent signInIntent = m_2.a(client.e(), ((g_2) client.d(b6.a_2.c)).Y);
                startActivityForResult(signInIntent, REQ_CODE);

                break;

            case R.id.sign_out_button:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.b(R.string.logout);
                builder.a.m = false;
                builder.d(android.R.string.yes,
                        new GoogleSignOutListener(this));
                builder.c(
                        android.R.string.no,
                        new DismissGoogleSignOutDialogListener(this));
                builder.e();
                break;

            case R.id.disconnect_button:
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.b(R.string.logout);
                builder1.a.m = false;
                builder1.d(android.R.string.yes,
                        new GoogleRevokeListener(this));
                builder1.c(android.R.string.no,
                        new DismissGoogleRevokeDialogListener(this));
                builder1.e();

                break;
        }
    }

    public static void goToMain(final GoogleSignInActivity activity) {
        final Intent intent = new Intent(activity,
                MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        ImageLoadTask() {
        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(params[0]);
                bitmap = BitmapFactory.decodeStream(url.openStream());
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
