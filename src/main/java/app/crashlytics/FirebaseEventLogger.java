/*
 * Sends an event through the analytics connector under the "clx" origin and then blocks the caller
 * until onEvent sees an "_ae" event or the timeout passes. logEvent and onEvent share the latch
 * field. logEvent installs a fresh one-count latch before sending and clears it after waiting.
 * onEvent counts that latch down only when one is set.
 */
package app.crashlytics;

import analytics.AnalyticsBridge;

import android.os.Bundle;
import android.util.Log;

import connector.EventConnector;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * Logs events through the analytics connector, then waits up to the given timeout for the listener to report
 * the app exception event.
 */
public class FirebaseEventLogger implements AnalyticsListener, EventLogger {
  public final AnalyticsBridge analytics;

  public final Object lock = new Object();
  public CountDownLatch latch;
  public final int timeout;
  public final TimeUnit unit;

  public FirebaseEventLogger(AnalyticsBridge analytics, int timeout, TimeUnit unit) {
    this.analytics = analytics;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public void logEvent(String name, Bundle params) {
    // Holding the lock allows one send-and-wait at a time, so a second caller cannot replace the
    // latch the first caller is waiting on.
    synchronized (lock) {
      Logger logger = Logger.INSTANCE;
      logger.debug(
          "Logging event "
              + name
              + " to Firebase Analytics with params "
              + params);
      // The latch is created before the send, so a callback fired during the connector call is not
      // missed.
      latch = new CountDownLatch(1);
      ((EventConnector) analytics.connector).logEvent("clx", name, params);
      logger.debug("Awaiting app exception callback from Analytics...");
      try {
        if (latch.await(timeout, unit)) {
          logger.debug("App exception callback received from Analytics listener.");
        } else {
          logger.error("Timeout exceeded while awaiting app exception callback from Analytics listener.");
        }
      } catch (InterruptedException e) {
        Log.e(
            "FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
      }
      // Once this is null, onEvent ignores callbacks that arrive after the wait has ended.
      latch = null;
    }
  }

  @Override
  public void onEvent(String origin, Bundle extras) {
    // The field is read once into a local, so a reset to null between the check and countDown
    // cannot dereference null.
    CountDownLatch currentLatch = latch;
    if (currentLatch == null) {
      return;
    }
    if ("_ae".equals(origin)) {
      currentLatch.countDown();
    }
  }
}
