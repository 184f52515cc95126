/*
 * Each shared instance is told apart only by its kind value. As an extractor, it maps a Context to
 * a short device-category label by probing system features in a fixed order. As a gate callback,
 * it records a boolean outcome in one of two places: a static SdkSettings flag when kind is 0, or
 * ToggleHolder's active flag for any other kind.
 */
package app.dispatch;

import android.content.Context;
import android.os.Build;

import app.config.FeatureGate;
import app.indexing.ToggleHolder;
import app.platform.ComponentInfo;
import app.safety.CrashShield;
import app.tracking.TrackingManager;

// Shared instances selected by 'kind': device type detection and
// callbacks that store the result of a boolean check.
public final class DeviceInfoProvider implements FeatureGate.Callback, ComponentInfo.Extractor {
    /**
     * Only kind 0 has its own branch in onCompleted, so consentAdvertising and deviceTypeProvider
     * both take the default path there.
     */
    public static final DeviceInfoProvider consentAnalytics = new DeviceInfoProvider(0);
    public static final DeviceInfoProvider consentAdvertising = new DeviceInfoProvider(1);
    public static final DeviceInfoProvider deviceTypeProvider = new DeviceInfoProvider(2);

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        // The SDK level is read once so each feature probe is tried only from the API level its
        // check names; the television probe runs on every level.
        int sdkInt = Build.VERSION.SDK_INT;

        // Check device type based on available system features
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (sdkInt >= 20 &&
                context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (sdkInt >= 23 &&
                context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (sdkInt >= 26 &&
                context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        } else {
            // A device with none of the probed features gets an empty string, never null.
            return "";
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (this.kind) {
            case 0: {
                SdkSettings settings = SdkSettings.INSTANCE;
                if (enabled) {
                    // This branch only ever sets the flag to true; a false result leaves it
                    // unchanged.
                    SdkSettings.featureEnabled = true;
                }
                return;
            }
            default: {
                TrackingManager manager = TrackingManager.INSTANCE;
                if (enabled) {
                    ToggleHolder holder = ToggleHolder.INSTANCE;
                    // The write is skipped entirely once CrashShield has flagged ToggleHolder, and
                    // any throwable from the set is handed to CrashShield instead of reaching the
                    // gate.
                    if (!CrashShield.isObjectCrashing(ToggleHolder.class)) {
                        try {
                            ToggleHolder.active.set(true);
                        } catch (Throwable t) {
                            CrashShield.handleThrowable(t, ToggleHolder.class);
                        }
                    }
                } else {
                    ToggleHolder holder = ToggleHolder.INSTANCE;
                    if (!CrashShield.isObjectCrashing(ToggleHolder.class)) {
                        try {
                            ToggleHolder.active.set(false);
                        } catch (Throwable t) {
                            CrashShield.handleThrowable(t, ToggleHolder.class);
                        }
                    }
                }
                return;
            }
        }
    }

    public final int kind;

    public DeviceInfoProvider(int kind) {
        this.kind = kind;
    }
}
