/*
 * An empty marker callback type, plus a Deliverer subtype that receives the code, body and error
 * in one call.
 */
package app.dispatch;

/** Callbacks of queued requests (TaskRunnable kind 1). */
public interface RequestQueue {
    interface RequestCallback {
    }

    interface Deliverer extends RequestCallback {
        void deliver(int code, String body, Exception error);
    }
}
