// Stand-in for the ad-consent SDK's update call (called as consent.ConsentSetup): plain, the user has nothing to consent to.
package consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consentstatus.ConsentInfo;
import consentstatus.ConsentListener;

public final class ConsentSetup {
    private ConsentSetup() {
    }

    public static void update(Context context, final ConsentListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentInfo.NOT_REQUIRED));
    }
}
