/*
 * Only defines the Callback through which a boolean result is delivered.
 */
package app.config;

/**
 * A boolean check whose result is handed to a callback.
 */
public final class FeatureGate {
    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
