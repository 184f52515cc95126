/*
 * Handles the result of a user lookup by email. With no match it shows a not-recognized toast.
 * Otherwise, for each matched user node it records the UserRecord, reads the stored push token and
 * starts Firebase email/password sign-in, whose callback either opens the main screen or shows a
 * wrong-password toast. The progress dialog is hidden when this handler returns, not when sign-in
 * completes.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.alrizo.cacgo.login.GoogleSignInActivity;

public class EmailLoginListener implements ValueEventListener {

    /**
     * Holds the last record read in onDataChange; each matched child overwrites it.
     */
    public UserRecord user;

    public final GoogleSignInActivity activity;
    public final String password;
    public final String email;

    public EmailLoginListener(GoogleSignInActivity activity, String password, String email) {
        this.activity = activity;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onDataChange(DataSnapshot userListDataSnapshot) {
        if (userListDataSnapshot.getValue() != null) {
            for (DataSnapshot userSnapshot : userListDataSnapshot.getChildren()) {
                DatabaseReference userRef = userSnapshot.getRef();

                user = userSnapshot.getValue(UserRecord.class);
                // The node's key is not part of the deserialized value, so it is copied from the
                // snapshot reference.
                user.key = userRef.getKey();

                // Firebase Authentication checks the password below; the record's stored copy is not read.
                DataSnapshot nameSnapshot = userSnapshot.child("name");
                Object nameValue = nameSnapshot.getValue(String.class);
                String name = (String) nameValue;
                DataSnapshot phoneSnapshot = userSnapshot.child("phone");
                Object phoneValue = phoneSnapshot.getValue(String.class);
                String phone = (String) phoneValue;
                String pushToken = "";
                // getPrefs
                SharedPreferences preferences = activity.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
                pushToken = preferences.getString("push_token", "");
                // Because getString defaults to an empty string, both a missing and a blank
                // push_token reach this branch.
                if (pushToken.isEmpty()) {
                    FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();
                    System.out.println(FirebaseInstanceId.getInstance(FirebaseApp.getInstance()));
                }
                activity.firebaseAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity, new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(Task<Object> task) {
                                if (task.isSuccessful()) {
                                    GoogleSignInActivity.goToMain(activity);
                                } else {
                                    GoogleSignInActivity.showToast(activity, "Wrong Password!");
                                }
                            }
                        });

            }
        } else {
            GoogleSignInActivity.showToast(activity, "Sorry, this email is not recognized...");
        }
        // This runs right after sign-in is started, in both branches, so the dialog closes before
        // the sign-in result arrives.
        activity.hideProgress();
    }


    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read only prints the error and hides the dialog; no toast is shown.
        System.out.println(databaseError);
        activity.hideProgress();
    }
}
