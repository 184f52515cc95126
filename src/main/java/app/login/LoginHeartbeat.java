/*
 * Holds a Logger that receives an event name with a Bundle of parameters, plus a shared Companion
 * instance.
 */
package app.login;

import android.os.Bundle;

/** Logs the login heartbeat event through its logger (TaskRunnable kind 6). */
public class LoginHeartbeat {
    public static final Companion instance = new Companion();

    /**
     * Null until assigned, so it has to be set before anything logs through it.
     */
    public Logger logger;

    public static final class Companion {
    }

    public interface Logger {
        void log(String name, Bundle params);
    }
}
