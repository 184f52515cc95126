/*
 * Walks the app's chain of screens under Robolectric and reports where it ends. start resolves
 * each intent to an activity class, builds and sets it up, and hands it to nextScreen, which idles
 * the main looper, answers permission prompts and returns the next intent the activity started.
 * The walk stops after 8 hops, when no intent comes, or when an intent resolves to no activity.
 * print then reports the last activity built: its class, its title and every visible text in its
 * window, and it tries to render that window to a PNG file.
 */
package com.alrizo.cacgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not a test; run by name only):
 * mvn -B -o test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dsignedin=true]
 * Starts the app as a device does (MyApplication, then the manifest's launcher activity), lets the
 * splash timer fire, allows the permissions it asks for, follows each activity started and prints
 * the screen reached; with native graphics it also writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a JVM system property, so -Dsignedin=true creates an account
        // before launch; the returned task is not awaited.
        if (Boolean.getBoolean("signedin")) {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "password");
        }
        // A null here means the loop body never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The cap of 8 ends a chain of screens that keep starting one another.
        for (int hops = 0; intent != null && hops < 8; hops++) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                break;
            }
            // The resolved class name is loaded reflectively, and the intent is passed on so the
            // activity sees its extras; setup() takes it through create, start and resume.
            activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name)
                    .asSubclass(Activity.class), intent).setup().get();
            intent = nextScreen(activity);
        }
        print(activity);
    }

    // Waits up to 3 s for the activity to start another; a permission prompt is answered "Allow".
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // The 30 rounds of 100 ms sleep give the 3 s wait; each round first idles the main looper
        // so tasks posted to it, such as a splash timer, get to run.
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null) {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int[] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // requested permission is reported as granted.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
            }
            // peek only checks for a started intent; getNextStartedActivity then consumes it, so
            // the next round does not see it again.
            if (shadow.peekNextStartedActivity() != null) {
                return shadow.getNextStartedActivity();
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        try {
            // Catching Throwable also covers a zero-sized window, for which createBitmap throws,
            // as well as missing native graphics.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png);
        } catch (Throwable e) {
            System.out.println("No picture (native graphics unavailable here): " + e);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so input prompts are still listed.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited depth-first in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
