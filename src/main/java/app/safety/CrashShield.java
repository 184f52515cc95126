package app.safety;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Once an object's code has thrown, it is skipped from then on. */
public final class CrashShield {
    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        crashing.add(o);
    }
}
