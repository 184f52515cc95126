package app.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;
import android.widget.Toast;

import app.login.UserRecord;

import com.alrizo.cacgo.ui.main.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import r9.b_2$a;

/**
 * Fills the avatar and name views from a database query result. For each child record it reads
 * "imageURL2" for the avatar and "username" for the name.
 */
public final class UserInfoListener implements r9.r_2 {
    public final MainActivity activity;
    public final CircleImageView avatarView;
    public final TextView nameView;

    @Override
    public void onCancelled(final r9.c_2 databaseError) {
        System.out.println(databaseError);
    }

    @Override
    public void onDataChange(final r9.b_2 dataSnapshot1) {
        // When c() is null, no children are read and a long toast is shown instead.
        if (dataSnapshot1.c() != null) {
            final b_2$a children = (b_2$a) dataSnapshot1.b();
            // Every child writes to the same two views, so with several records the last one
            // processed is what stays visible.
            while (children.val$s.hasNext()) {
                final ea.m_2 namedNode = (ea.m_2) children.val$s.next();
                final r9.e_2 childRef = children.this$0.b.h(namedNode.a.s);
                final ea.i_2 childNode = ea.i_2.g(namedNode.b);
                UserRecord userRecord = aa.b_2.b(childNode.s.getValue(), UserRecord.class);
                final r9.e_2 userNameRef = childRef.h("username");
                final ea.n_2 userNameNode = childNode.s.M(new w9.h_2("username"));
                String userName = "" + aa.b_2.b(new r9.b_2(userNameRef, ea.i_2.g(userNameNode)).a.s.getValue(), String.class);
                final r9.e_2 imgUrlRef = childRef.h("imageURL2");
                final ea.n_2 imgUrlNode = childNode.s.M(new w9.h_2("imageURL2"));
                String imgUrl = "" + aa.b_2.b(new r9.b_2(imgUrlRef, ea.i_2.g(imgUrlNode)).a.s.getValue(), String.class);
                if (imgUrl == null && imgUrl != "") {
                    continue;
                }

                // Load the avatar image into the view
                final Class<String> modelClass = String.class;
                final Class<InputStream> streamClass = InputStream.class;
                final Context applicationContext = this.activity.getApplicationContext();
                final i2.i_2 requestManager = c3.j_2.w.a(applicationContext);
                final s2.j_2 streamLoader = i2.e_2.b(modelClass, streamClass, requestManager.a);
                final s2.j_2 fileDescriptorLoader = i2.e_2.b(String.class, ParcelFileDescriptor.class, requestManager.a);
                // This throws only when neither a stream loader nor a file-descriptor loader
                // exists for String models. Either one alone is enough.
                if (streamLoader == null && fileDescriptorLoader == null) {
                    throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                            + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
                }
                final i2.i_2.a_2 optionsApplier = requestManager.e;
                final i2.e_2 glide = requestManager.d;
                final i2.b_2 request = new i2.b_2<>(String.class, streamLoader, fileDescriptorLoader, requestManager.a, glide, requestManager.c, requestManager.b, optionsApplier);
                request.y = imgUrl;
                request.A = true;
                request.k(600, 200);
                request.j();
                final CircleImageView avatar = this.avatarView;
                j3.h_2.a();
                // A null avatar view throws here, which ends the loop for the remaining children
                // and leaves the name unset for this child.
                if (avatar == null) {
                    throw new IllegalArgumentException("You must pass in a non null View");
                }
                // The scale type is looked at only while request.J is false. CENTER_CROP takes
                // h(), the three FIT_ types take i(), and any other scale type takes neither.
                if (!request.J && avatar.getScaleType() != null) {
                    switch (avatar.getScaleType()) {
                        case CENTER_CROP:
                            request.h();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            request.i();
                            break;
                        default:
                            break;
                    }
                }
                final Class transcodeClass = request.u_3;
                final h3.e_2 target;
                // The first matching check wins: x2.b_2 subtypes, then exactly Bitmap, then any
                // Drawable subtype. Any other transcode class throws.
                if (x2.b_2.class.isAssignableFrom(transcodeClass)) {
                    target = new h3.d_2(avatar);
                } else if (Bitmap.class.equals(transcodeClass)) {
                    target = new h3.b_2(avatar);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new h3.c_2(avatar);
                }
                request.b(target);
                // The name is set only after the image request is issued, so any throw above
                // leaves the name unchanged.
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
