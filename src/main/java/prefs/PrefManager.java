/*
 * Wraps the app's private SharedPreferences file, which is named after the package, with one
 * editor kept for writes.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags: "asked_rating" (the rating prompt) and "pro_benefits_purchased".
 */
public class PrefManager {

    public final SharedPreferences preferences;
    /**
     * The same editor is reused for every write rather than a new one per call.
     */
    public final SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setRatePromptDone(boolean done) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // whether the write worked.
        editor.putBoolean("asked_rating", done).apply();
    }
}
