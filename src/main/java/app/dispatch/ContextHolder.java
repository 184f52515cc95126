/*
 * Static slot for the application Context. getApplicationContext returns null until something
 * assigns it.
 */
package app.dispatch;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public final class ContextHolder {
    public static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
