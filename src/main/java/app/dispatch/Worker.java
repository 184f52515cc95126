/*
 * A single method that takes a WorkItem.ReadyCallback to run.
 */
package app.dispatch;

/** Runs a work item once it is ready (TaskRunnable kind 0). */
public interface Worker {
    void execute(WorkItem.ReadyCallback readyCallback);
}
