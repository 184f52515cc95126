/*
 * Three callbacks, one for each lifecycle change of the requests' owner.
 */
package app.requests;

/**
 * Told when the owner of a set of requests starts, stops or is destroyed.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
