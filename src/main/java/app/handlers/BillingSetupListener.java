/*
 * Connects billing-client setup to MainActivity by handing each setup result, together with the
 * activity, to a DispatchRunnable queued with runOnUiThread.
 */
package app.handlers;

import com.alrizo.cacgo.ui.main.MainActivity;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.dispatch.DispatchRunnable;

/**
 * Forwards billing setup results to the UI thread. The other callback, onBillingServiceDisconnected(), does nothing.
 */
public final class BillingSetupListener implements BillingClientStateListener {

    public final MainActivity activity;

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        MainActivity activity = this.activity;
        // No response code is checked here; the BillingResult reference goes to the runnable as
        // received, whether setup succeeded or failed.
        activity.runOnUiThread( new DispatchRunnable(billingResult, activity));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public BillingSetupListener(final MainActivity activity) {
        this.activity = activity;
    }
}
