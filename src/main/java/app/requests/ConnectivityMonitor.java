/*
 * Watches network connectivity with a broadcast receiver that is registered in onStart and
 * unregistered in onStop. Each broadcast re-reads the active network. When the state flips to
 * connected, every request in the listener's requestQueue that is neither complete nor cancelled
 * is paused and then begun again, or parked in pendingRequests if the queue is paused. Losing the
 * connection only updates isConnected.
 */
package app.requests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConnectivityMonitor implements LifecycleListener {
    public final Context context;

    public final ConnectivityListener listener;

    /**
     * Last state seen by onStart or the receiver; it is compared with the fresh value to detect a
     * change.
     */
    public boolean isConnected;

    /**
     * Guards against registering twice, and against unregistering a receiver that is not
     * registered, which Android rejects with an exception.
     */
    public boolean isRegistered;

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean wasConnected = isConnected;
            isConnected = checkConnected(context);
            boolean nowConnected = isConnected;
            if (wasConnected != nowConnected) {
                ConnectivityListener connectivityListener = listener;
                if (nowConnected) {
                    // Restart every request that is neither complete nor cancelled
                    RequestQueue requestQueue = connectivityListener.requestQueue;
                    for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) requestQueue.requests)) {
                        if (!request.isComplete() && !request.isCancelled()) {
                            request.pause();
                            // A paused queue keeps the restarted request in pendingRequests
                            // instead of calling begin().
                            if (!requestQueue.isPaused) {
                                request.begin();
                                continue;
                            }
                            ((List) requestQueue.pendingRequests).add(request);
                        }
                    }
                }
            }
        }
    };

    public ConnectivityMonitor(Context context, ConnectivityListener listener) {
        // The application context outlives any single screen, and this same context is used both
        // to register and to unregister the receiver.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        if (!isRegistered) {
            // Reading the state before registering gives the first broadcast an accurate value to
            // compare against.
            isConnected = checkConnected(context);
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isRegistered = true;
        }
    }

    @Override
    public void onStop() {
        if (isRegistered) {
            context.unregisterReceiver(connectivityReceiver);
            isRegistered = false;
        }

    }

    public final boolean checkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
