/*
 * Fills the user's avatar and name from a Firebase Realtime Database read. onDataChange walks the
 * snapshot's children, loading each child's imageURL2 into the avatar with Glide and its username
 * into the name view.
 */
package app.handlers;

import android.widget.TextView;
import android.widget.Toast;

import app.login.UserRecord;

import com.alrizo.cacgo.ui.main.MainActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoListener implements ValueEventListener {
    public final MainActivity activity;
    public final CircleImageView avatarView;
    public final TextView nameView;

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        // A cancelled or denied read is only printed to standard output; the views keep whatever
        // they showed before.
        System.out.println(databaseError);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // When getValue() is null, no children are read and a long toast is shown instead.
        if (dataSnapshot.getValue() != null) {
            for (final DataSnapshot child : dataSnapshot.getChildren()) {
                UserRecord userRecord = child.getValue(UserRecord.class);
                String userName = "" + child.child("username").getValue(String.class);
                String imgUrl = child.child("imageURL2").getValue(String.class);
                // A child whose imageURL2 is null is skipped entirely, so its username is not
                // shown either.
                if (imgUrl == null && imgUrl != "") {
                    continue;
                }

                // Load the avatar image into the view
                final CircleImageView avatar = this.avatarView;
                // Every child writes to the same two views, so when several children have an
                // image, the last one's image and name stay visible.
                Glide.with(this.activity.getApplicationContext()).load(imgUrl).override(600, 200).dontAnimate().into(avatar);
                this.nameView.setText((CharSequence)userName);
            }
        } else {
            final  MainActivity mainActivity = activity;
            final  int NO_NEXT_ACTIVITY = MainActivity.NO_NEXT_ACTIVITY;
            Toast.makeText(mainActivity,"Can't find this user's info.", Toast.LENGTH_LONG).show();
        }
    }

    public UserInfoListener(final MainActivity activity, final CircleImageView avatarView, final TextView nameView) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
