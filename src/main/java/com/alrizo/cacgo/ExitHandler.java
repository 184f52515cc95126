/*
 * A static hook whose body is empty, so calling it has no effect.
 */
package com.alrizo.cacgo;

/** The hook History2 runs before it finishes; the viewer keeps nothing that needs releasing here. */
public final class ExitHandler {
    public static void onExit() {
    }
}
