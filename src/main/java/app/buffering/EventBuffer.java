/*
 * Singleton that keeps a list of buffered events. It also carries shared static sets of blocked
 * and allowed event codes and a pending counter.
 */
package app.buffering;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Events held back for later delivery, by event code. */
public final class EventBuffer {
    public static final EventBuffer INSTANCE = new EventBuffer();
    public static final Set<Integer> blockedEvents = new HashSet<>();
    public static final Set<Integer> allowedEvents = new HashSet<>();
    public static int pendingCount;

    /**
     * getEvents returns this list by reference, so callers change it directly. ArrayList is not
     * synchronized, so callers on several threads must lock around it.
     */
    private final List<Object> events = new ArrayList<>();

    public List<Object> getEvents() {
        return events;
    }
}
