package app.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker implements RequestTrackerListener {

    // Holds the listener set, or an ea.i_2 node when built with the three-argument constructor
    public final Object requestSet;

    public boolean coversChild(final ea.b_2 childKey) {
        // True when paused and not destroyed; otherwise the node's G check decides. With the
        // no-argument constructor, the cast throws ClassCastException.
        return isPaused && !isDestroyed || ((ea.i_2) requestSet).s.G(childKey);
    }

    public boolean coversPath(final w9.h_2 target) {
        // An empty target uses the flags alone; otherwise the check moves to its p() child.
        return target.isEmpty() ? isPaused && !isDestroyed : coversChild(target.p());
    }
    public boolean isPaused;
    public boolean isDestroyed;

    public RequestTracker() {
        // Weak keys let listeners be collected without an explicit remove.
        requestSet = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    }

    public RequestTracker(final ea.i_2 node, final boolean isPaused, final boolean isDestroyed) {
        this.requestSet = node;
        this.isPaused = isPaused;
        this.isDestroyed = isDestroyed;
    }

    public ea.n_2 getRequestManager() {
        return ((ea.i_2) requestSet).s;
    }

    @Override
    public void addListener(final LifecycleListener listener) {
        ((Set) requestSet).add(listener);
        if (isDestroyed) listener.onDestroy();
        else if (isPaused) listener.onStart();
        else listener.onStop();
    }

    public void destroy() {
        isDestroyed = true;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) j3.h_2.d((Set) requestSet)) target.onDestroy();
    }

    public void pauseRequests() {
        isPaused = true;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) j3.h_2.d((Set) requestSet)) target.onStart();
    }

    public void resumeRequests() {
        isPaused = false;
        for (final LifecycleListener target : (ArrayList<LifecycleListener>) j3.h_2.d((Set) requestSet)) target.onStop();
    }
}
