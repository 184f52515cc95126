/*
 * Lifecycle listener whose start, stop and destroy callbacks do nothing.
 */
package app.requests;

public class NoOpLifecycleListener implements LifecycleListener {
	
	@Override public void onDestroy() { }
	@Override public void onStart() { }
	@Override public void onStop() { }
}
