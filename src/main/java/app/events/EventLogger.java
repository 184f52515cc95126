/*
 * The value is a boxed Double so that callers can pass null when an event carries no value.
 */
package app.events;

import android.os.Bundle;

/** Logs a named event with an optional value and its parameters. */
public interface EventLogger {
    void logEvent(String name, Double value, Bundle params);
}
