/*
 * Plain state for one owner's Glide requests: the tracked set, the list held back while paused,
 * and the paused flag.
 */
package app.requests;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The requests of one owner; while paused, restarted requests wait in pendingRequests.
 */
public class RequestQueue {
    /**
     * A HashSet tracks each request once. Neither collection is synchronized.
     */
    public final Set<Request> requests = new HashSet<>();
    public final List<Request> pendingRequests = new ArrayList<>();
    public boolean isPaused;
}
