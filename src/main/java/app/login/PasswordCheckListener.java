/*
 * Handles a user lookup. When records are found it starts Firebase email/password sign-in for each
 * one and maps the outcome to a wrong-password toast, a not-recognized toast or the main screen.
 * When nothing is found it falls back to a query of users on the email field, answered by
 * EmailLoginListener. The progress dialog is hidden right after sign-in starts and again in the
 * sign-in callback.
 */
package app.login;

import com.alrizo.cacgo.login.GoogleSignInActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PasswordCheckListener implements ValueEventListener {
    public final GoogleSignInActivity activity;
    public final String password;
    public final String email;

    public PasswordCheckListener(GoogleSignInActivity activity, String password, String email) {
        this.activity = activity;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onDataChange(DataSnapshot datumSnapshot) {
        if (datumSnapshot.getValue() != null) {
            for (DataSnapshot snapshot : datumSnapshot.getChildren()) {
                UserRecord user = snapshot.getValue(UserRecord.class);
                // Firebase Authentication checks the password; the record's stored copy is not read.
                activity.firebaseAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity, new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(Task<Object> task) {
                                // This is checked before isSuccessful because invalid credentials
                                // also count as a failure; if the checks were swapped, a wrong
                                // password would get the generic message. On success getException
                                // is null, so this test is false.
                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                    GoogleSignInActivity.showToast(activity, "Wrong Password!");
                                } else if (!task.isSuccessful()) {
                                    GoogleSignInActivity.showToast(activity, "Sorry, this Acme-account not recognized! Please use a different sign in method");
                                } else {
                                    GoogleSignInActivity.goToMain(activity);
                                }
                                activity.hideProgress();
                            }
                        });
                // This runs before the sign-in callback, so the dialog closes while sign-in is
                // still pending.
                activity.hideProgress();
            }
        } else {
            // look the user up by email instead
            activity.database.child("users").orderByChild("email").equalTo(email)
                    .addListenerForSingleValueEvent(new EmailLoginListener(activity, password, email));

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read prints the error and closes the dialog without showing a toast.
        System.out.println(databaseError);
        activity.hideProgress();
    }
}
