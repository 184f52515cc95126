/*
 * One shared static int bit mask, which is zero until something assigns it.
 */
package app.deferred;

/** Flags read when a deferred provider is resolved (TaskRunnable kind 8). */
public final class DeferredFlags {
    public static int mask;
}
