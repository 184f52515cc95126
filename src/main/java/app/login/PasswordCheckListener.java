package app.login;

import com.alrizo.cacgo.login.GoogleSignInActivity;

import database.ReadError;
import database.Snapshot;
import database.ValueListener;
import mapping.ValueMapper;
import tasks.CompletionListener;
import tasks.TaskResult;

public class PasswordCheckListener implements ValueListener {
    public final GoogleSignInActivity activity;
    public final String password;
    public final String email;

    public PasswordCheckListener(GoogleSignInActivity activity, String password, String email) {
        this.activity = activity;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onDataChange(Snapshot datumSnapshot) {
        if (datumSnapshot.getValue() != null) {
            for (Snapshot snapshot : datumSnapshot.getChildren()) {
                UserRecord user = ValueMapper.convert(snapshot.indexedNode.node.getValue(), UserRecord.class);
                StringBuilder passwordRep = new StringBuilder();
                passwordRep.append(ValueMapper.convert(snapshot.child("password").indexedNode.node.getValue(), String.class));
                if (password.equals(passwordRep.toString())) {
                    activity.firebaseAuth.d(email, password)
                            .addListener(activity, new CompletionListener<Object>() {
                                @Override
                                public void onComplete(TaskResult<Object> task) {
                                    if (!task.isSuccessful()) {
                                        GoogleSignInActivity.showToast(activity, "Sorry, this Acme-account not recognized! Please use a different sign in method");
                                    } else {
                                        GoogleSignInActivity.goToMain(activity);
                                    }
                                    activity.hideProgress();
                                }
                            });
                } else {
                    GoogleSignInActivity.showToast(activity, "Wrong Password!");
                }
                activity.hideProgress();
            }
        } else {
            // look the user up by email instead
            activity.database.child("users").orderByChild("email").equalTo(email)
                    .addSingleValueListener(new EmailLoginListener(activity, password, email));

        }
    }

    @Override
    public void onCancelled(ReadError databaseError) {
        System.out.println(databaseError);
        activity.hideProgress();
    }
}
