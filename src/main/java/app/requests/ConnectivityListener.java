/*
 * Keeps the RequestQueue it was built with. The field is final, so the queue stays the same for
 * the listener's whole life.
 */
package app.requests;

/**
 * Told by a ConnectivityMonitor when the network comes back; holds the queue whose requests then
 * restart.
 */
public class ConnectivityListener {
    public final RequestQueue requestQueue;

    public ConnectivityListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
