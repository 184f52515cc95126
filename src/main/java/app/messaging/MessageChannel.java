/*
 * Only a Listener, which receives each message as a String.
 */
package app.messaging;

/** Delivers text messages to its listeners (TaskRunnable kind 9). */
public interface MessageChannel {
    interface Listener {
        void onEvent(String message);
    }
}
