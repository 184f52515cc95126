package utils;

import android.content.Context;

import com.alrizo.cacgo.R;

public final class AppUtils {

    /** The interstitial ad unit id from strings. */
    public static String getInterstitialUnitId(Context context) {
        return context.getString(R.string.interstitial_unit_id);
    }
}
