/*
 * Stateless singleton reached through INSTANCE.
 */
package app.tracking;

/**
 * The shared tracking manager.
 */
public final class TrackingManager {
    public static final TrackingManager INSTANCE = new TrackingManager();
}
