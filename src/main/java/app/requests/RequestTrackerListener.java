/*
 * Accepts a LifecycleListener; RequestTracker registers it and replays its current state.
 */
package app.requests;

public interface RequestTrackerListener {
    void addListener(LifecycleListener listener);
}
