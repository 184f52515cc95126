/*
 * A single call that forwards an event name, its Bundle parameters and its origin tag.
 */
package connector;

import android.os.Bundle;

/**
 * Passes a named event with its parameters to the analytics service, tagged with its origin.
 */
public interface EventConnector {
  void logEvent(String origin, String name, Bundle params);
}
