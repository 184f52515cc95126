/*
 * Stateless singleton. debug writes at DEBUG priority and error at ERROR priority under the same
 * tag, so one logcat filter catches both.
 */
package logging;

import android.util.Log;

/**
 * Writes debug and error messages to the Android log under the FirebaseCrashlytics tag.
 */
public class Logger {
  public static final Logger INSTANCE = new Logger();

  public void debug(String text) {
    Log.d("FirebaseCrashlytics", text);
  }

  public void error(String text) {
    Log.e("FirebaseCrashlytics", text);
  }
}
