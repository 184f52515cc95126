/*
 * Contract for sending one named event with a bundle of parameters.
 */
package app.crashlytics;

import android.os.Bundle;

public interface EventLogger {
  void logEvent(String name, Bundle params);
}
