/*
 * A singleton plus one shared AtomicBoolean flag that starts false and that callers can flip
 * atomically across threads.
 */
package app.indexing;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds whether indexing is active.
 */
public final class ToggleHolder {
    public static final ToggleHolder INSTANCE = new ToggleHolder();

    public static final AtomicBoolean active = new AtomicBoolean();
}
