package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppInstance;

import com.google.firebase.iid.FirebaseInstanceId;
import com.alrizo.cacgo.login.GoogleSignInActivity;

import database.ReadError;
import database.Reference;
import database.Snapshot;
import database.ValueListener;
import mapping.ValueMapper;
import nodes.NodeView;
import nodes.TreeNode;
import paths.NodePath;

public class EmailLoginListener implements ValueListener {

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
    public void onDataChange(Snapshot userListDataSnapshot) {
        if (userListDataSnapshot.getValue() != null) {
            for (Snapshot userSnapshot : userListDataSnapshot.getChildren()) {
                Reference userRef = userSnapshot.reference;

                NodeView userInfoNode = userSnapshot.indexedNode;
                user = ValueMapper
                        .convert(userInfoNode.node.getValue(), UserRecord.class);
                user.key = userRef.getKey();

                StringBuilder passwordRep = new StringBuilder();
                Reference ok = userRef
                        .child("password");
                TreeNode passworf = userInfoNode.node.getChild(new NodePath("password"));
                Snapshot objecty = new Snapshot(ok, NodeView.from(passworf));
                Object cookie = ValueMapper.convert(objecty
                        .indexedNode.node.getValue(), String.class);
                passwordRep.append(cookie);
                if (password.equals(passwordRep.toString())) {
                    Reference refErence = userRef
                            .child("name");
                    TreeNode snap = userInfoNode.node.getChild(new NodePath("name"));
                    Snapshot fwendname = new Snapshot(refErence, NodeView.from(snap));
                    Object nameValue = ValueMapper.convert(fwendname
                            .indexedNode.node.getValue(), String.class);
                    String fwendNote = (String) nameValue;
                    Reference refEnce = userRef
                            .child("phone");
                    TreeNode snapity = userInfoNode.node.getChild(new NodePath("phone"));
                    Snapshot friendphone = new Snapshot(refEnce, NodeView
                            .from(snapity));
                    Object phoneValue = ValueMapper.convert(friendphone
                            .indexedNode.node.getValue(), String.class);
                    String friendcontact = (String) phoneValue;
                    String pushToken = "";
                    // getPrefs
                    SharedPreferences p = activity.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
                    pushToken = p.getString("push_token", "");
                    if (pushToken.isEmpty()) {
                        FirebaseInstanceId.getInstance(AppInstance.getDefault()).f();
                        System.out.println(FirebaseInstanceId.getInstance(AppInstance.getDefault()));
                    }
                    // a matching password always ends in a NullPointerException here
                    throw null;
                } else {
                    GoogleSignInActivity.showToast(activity, "Wrong Password!");
                }

            }
        } else {
            GoogleSignInActivity.showToast(activity, "Sorry, this email is not recognized...");
        }
        activity.hideProgress();
    }


    @Override
    public void onCancelled(ReadError databaseError) {
        System.out.println(databaseError);
        activity.hideProgress();
    }
}
