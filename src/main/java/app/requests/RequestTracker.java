/*
 * Tracks lifecycle listeners in a weakly keyed set and broadcasts state changes to them. destroy
 * sends onDestroy, pauseRequests sends onStart and resumeRequests sends onStop. Each sets its flag
 * first, so listeners added later receive the same call.
 */
package app.requests;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker implements RequestTrackerListener {

    // Holds the listener set
    public final Object requestSet;

    public boolean isPaused;
    public boolean isDestroyed;

    public RequestTracker() {
        // Weak keys let a listener drop out once nothing else references it, without an explicit
        // remove.
        requestSet = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    }

    @Override
    public void addListener(final LifecycleListener listener) {
        ((Set) requestSet).add(listener);
        // Destroyed takes precedence over paused: a tracker that was paused and then destroyed
        // gives new listeners only onDestroy, and isDestroyed is never reset.
        if (isDestroyed) listener.onDestroy();
        else if (isPaused) listener.onStart();
        else listener.onStop();
    }

    public void destroy() {
        isDestroyed = true;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) Util.getSnapshot((Set) requestSet)) target.onDestroy();
    }

    public void pauseRequests() {
        isPaused = true;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) Util.getSnapshot((Set) requestSet)) target.onStart();
    }

    public void resumeRequests() {
        isPaused = false;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) Util.getSnapshot((Set) requestSet)) target.onStop();
    }
}
