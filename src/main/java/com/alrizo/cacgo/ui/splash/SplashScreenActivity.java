/*
 * Waits two seconds after creation and then routes the user. A signed-in Firebase user goes to
 * MainActivity. Otherwise the location and storage permissions are checked: if any is denied, all
 * four are requested in one call, and if all are granted the user goes to GoogleSignInActivity.
 * onRequestPermissionsResult goes on to sign-in when the first permission in the list was granted,
 * and shows a toast if it was not. splashTimer ties the delayed task in onCreate to its
 * cancellation in onDestroy.
 */
package com.alrizo.cacgo.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CustomSplashScreen")
public final class SplashScreenActivity extends AppCompatActivity {
    @Nullable
    public String[] requiredPermissions;
    /**
     * Sent with the combined permission request; the result comes back to
     * onRequestPermissionsResult under this code.
     */
    public final int locationPermissionRequestCode = 100;
    public final int storagePermissionRequestCode = 101;
    // Cancelled at destroy, so the delayed task starts no screen once the splash is gone.
    public Timer splashTimer;

    /**
     * Order matters: indices 0 and 1 are location and 2 and 3 are storage. The check in onCreate
     * reads them by index, and the result handler looks only at index 0.
     */
    public SplashScreenActivity() {
        this.requiredPermissions = (new String[]
        {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        });
    }

    /**
     * finish removes the splash from the back stack, so pressing back from sign-in does not return
     * here.
     */
    public final void navigateToSignIn() {
        Intent intent = new Intent((Context)this, GoogleSignInActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        final Intent mainIntent = new Intent(this, MainActivity.class);
        final Intent signInIntent = new Intent(this, GoogleSignInActivity.class);
        Timer timer = new Timer();
        splashTimer = timer;
        // TimerTask.run executes on the Timer's own background thread two seconds later, not on
        // the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    SplashScreenActivity.this.startActivity(mainIntent);
                    SplashScreenActivity.this.finish();
                } else {
                    // Ask for all permissions at once if any of them is still denied
                    if (ContextCompat.checkSelfPermission((Context)SplashScreenActivity.this, requiredPermissions[0]) == -1
                            || ContextCompat.checkSelfPermission((Context)SplashScreenActivity.this, requiredPermissions[1]) == -1
                            || ContextCompat.checkSelfPermission((Context)SplashScreenActivity.this, requiredPermissions[2]) == -1
                            || ContextCompat.checkSelfPermission((Context)SplashScreenActivity.this, requiredPermissions[3]) == -1)
                    { ActivityCompat.requestPermissions((Activity)SplashScreenActivity.this, requiredPermissions, locationPermissionRequestCode); }
                    else {
                        navigateToSignIn();
                    }
                }
            }
        }, 2000L);
    }

    @Override
    public void onDestroy() {
        // Cancelling before super drops the pending task if the splash closes within the
        // two-second delay; a task already running is not interrupted.
        splashTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == locationPermissionRequestCode) {
            // Only grantResults[0], the coarse location result, decides this branch. Example:
            // location granted and storage denied still leads to sign-in. An empty array, as from
            // an interrupted request, falls to the toast.
            if (grantResults.length > 0 && grantResults[0] == 0) { navigateToSignIn(); }
            else {
                // After the toast the user stays on the splash and nothing asks again.
                Toast.makeText((Context)this, (CharSequence)"Need LOCATION Permission for app to function properly! Please accept.", Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == storagePermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == 0) { navigateToSignIn(); }
            else {
                Toast.makeText((Context)this, (CharSequence)"Need STORAGE Permission for app to function properly! Please accept.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
