/*
 * Records objects that have thrown in a weakly keyed, synchronized set. An entry disappears once
 * its object is otherwise unreachable, and isObjectCrashing reports membership.
 */
package app.safety;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the objects (or classes) whose code has thrown, so callers can skip that code from
 * then on.
 */
public final class CrashShield {
    public static final Set<Object> crashingObjects =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        // The throwable itself is not kept, only the object. Adding the same object twice changes
        // nothing.
        crashingObjects.add(o);
    }
}
