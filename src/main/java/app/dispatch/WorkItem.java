/*
 * Only nests the empty ReadyCallback marker type that Worker.execute accepts.
 */
package app.dispatch;

/** A unit of work; its ReadyCallback is what a Worker executes. */
public interface WorkItem {
    interface ReadyCallback {
    }
}
