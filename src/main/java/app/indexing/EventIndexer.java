/*
 * Holds a Timer, the previously seen state, a log tag and a shared static Holder instance for
 * timed indexing.
 */
package app.indexing;

import java.util.Timer;

/** Runs the indexing task on a timer (TaskRunnable kind 4). */
public class EventIndexer {
    public static final String TAG = "EventIndexer";
    public static final Holder instance = new Holder();

    /**
     * Null until a caller creates and assigns the timer.
     */
    public Timer timer;
    public Object previousState;

    public static final class Holder {
    }
}
