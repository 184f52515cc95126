/*
 * Looks up a manager fragment by a fixed tag and creates one only when none is found. This keeps a
 * single such fragment per FragmentManager.
 */
package app.requests;

import android.app.FragmentManager;

/**
 * Finds the RequestManagerFragment of a fragment manager, adding one when it has none.
 */
public class RequestManagerRetriever {
    public static final String FRAGMENT_TAG = "app.requests.RequestManagerFragment";

    public static final RequestManagerRetriever instance = new RequestManagerRetriever();

    public RequestManagerFragment getRequestManagerFragment(FragmentManager fm) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new RequestManagerFragment();
            // commitAllowingStateLoss lets this run even after the host has saved its state. The
            // add runs asynchronously, so findFragmentByTag sees it only once the transaction
            // executes, but the returned instance can be used at once.
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return current;
    }
}
