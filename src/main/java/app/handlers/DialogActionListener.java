/*
 * Handles a dialog button with an action chosen by the which code fixed at construction, not by
 * the clicked button index. Code 0 opens this app's store page, marks the rate prompt done and
 * triggers back navigation. Code 1 launches an external app's login activity by explicit component
 * and falls back to a toast plus MainActivity's download dialog. Any other code signs out of
 * Firebase and then out of the Google sign-in client. All state comes from the bound
 * MainActivity's prefManager, firebaseAuth and googleApiClient fields.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.Objects;

import kotlin.text.StringsKt;
import prefs.PrefManager;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 goes to the sign-out branch.
     */
    public final int which;
    public final MainActivity activity;

    public DialogActionListener(MainActivity mainActivity, int i) {
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i2 = MainActivity.NO_NEXT_ACTIVITY;
                String packageName = mainActivity.getPackageName();
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                PrefManager prefManager = mainActivity.prefManager;
                // The preference is saved whichever URL opened, and before the back navigation
                // runs.
                prefManager.setRatePromptDone(true);
                mainActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i3 = MainActivity.NO_NEXT_ACTIVITY;
                Intent intent = new Intent("android.intent.action.MAIN");
                try {
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.putExtra("type", "start");
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP and 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK; the target runs in its own task.
                    intent.addFlags(67108864);
                    intent.addFlags(268435456);
                    // The explicit component names a package outside this app. When that app is
                    // not installed, startActivity throws ActivityNotFoundException, which the
                    // catch below handles.
                    intent.setComponent(new ComponentName("com.godhasdoneitagain.cacmobileapp",
                            "com.godhasdoneitagain.cacmobileapp.Activities.LoginActivity"));
                    mainActivity2.startActivity(intent);
                } catch (Exception e2) {
                    // Every exception is caught; only one whose lowercased text passes the contains
                    // check against "activitynotfound" shows the toast and download dialog, others
                    // are dropped silently.
                    String errorText = e2.toString().toLowerCase();
                    String notFoundText = "ActivityNotFound".toLowerCase();
                    if (StringsKt.contains(errorText, notFoundText, false)) {
                        Toast.makeText(mainActivity2, "Please ensure that you have the CAC Mobile App, then check your internet connection", 0).show();
                        mainActivity2.showDownloadDialog(mainActivity2);
                        return;
                    }
                    return;
                }
                // Reached only after a successful launch; nothing follows the switch, so this ends
                // like the returns.
                break;
            default:
                MainActivity mainActivity3 = this.activity;
                int i4 = MainActivity.NO_NEXT_ACTIVITY;
                FirebaseAuth firebaseAuth = mainActivity3.firebaseAuth;
                firebaseAuth.signOut();
                FirebaseAuth firebaseAuth2 = mainActivity3.firebaseAuth;
                firebaseAuth2.signOut();
                // The Firebase calls come before the Google client request, whose result goes to
                // GoogleSignInRedirect bound to this activity.
                GoogleSignInApi signInApi = Auth.GoogleSignInApi;
                GoogleApiClient googleApiClient = mainActivity3.googleApiClient;
                // Throws NullPointerException before signOut if the static sign-in API handle is
                // null.
                Objects.requireNonNull((GoogleSignInApi) signInApi);
                signInApi.signOut(googleApiClient).setResultCallback(new GoogleSignInRedirect<>(mainActivity3));
                return;
        }
    }
}
