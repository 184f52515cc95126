/*
 * Singleton settings. featureEnabled is volatile, so a write made on a callback thread is seen by
 * other threads.
 */
package app.dispatch;

/**
 * Settings shared by the SDK; featureEnabled is set once a check reports the feature enabled.
 */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    public static volatile boolean featureEnabled;
}
