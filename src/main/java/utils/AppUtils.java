/*
 * Reads the interstitial ad unit id from string resources through the given Context on every call.
 */
package utils;

import android.content.Context;

import com.alrizo.cacgo.R;

/** The interstitial ad unit id, kept in the string resources. */
public final class AppUtils {
    public static String getAdUnitId(Context context) {
        return context.getString(R.string.interstitial_unit_id);
    }
}
