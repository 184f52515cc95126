/*
 * Singleton whose nested Callback receives a fetched Config. The class itself holds no state.
 */
package app.config;

/** Hands fetched settings to its callbacks (TaskRunnable kind 5). */
public final class ConfigRepository {
    public static final ConfigRepository INSTANCE = new ConfigRepository();

    public interface Callback {
        void onConfig(Config config);
    }
}
