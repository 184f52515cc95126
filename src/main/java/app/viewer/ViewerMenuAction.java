/*
 * Ad listener whose loaded, opened, closed and clicked callbacks are all empty, so ad events cause
 * no action.
 */
package app.viewer;

import com.google.android.gms.ads.AdListener;
import com.alrizo.cacgo.History2;

public class ViewerMenuAction extends AdListener {
    public ViewerMenuAction(final History2 activity) {

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
