package app.handlers;

import com.alrizo.cacgo.ui.main.MainActivity;

import app.dispatch.DispatchRunnable;

/**
 * Forwards billing setup results to the UI thread. The other callback, a(), does nothing.
 */
public final class BillingSetupListener implements f2.h_2 {

    public final MainActivity activity;

    @Override
    public void b(final f2.j_2 billingResult) {
        MainActivity activity = this.activity;
        // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread( new DispatchRunnable(billingResult, activity));
    }

    @Override
    public void a() {
    }

    public BillingSetupListener(final MainActivity activity) {
        this.activity = activity;
    }
}
