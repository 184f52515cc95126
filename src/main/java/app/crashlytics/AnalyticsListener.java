/*
 * A single callback that receives an origin string and a Bundle of event extras.
 */
package app.crashlytics;

import android.os.Bundle;

/**
 * Told of each event the analytics service reports back, with its origin.
 */
public interface AnalyticsListener {
  void onEvent(String origin, Bundle extras);
}
