/*
 * Receives the result of one interstitial load and writes it into the owning activity's
 * interstitialAd field. On success the field holds the loaded ad. On failure it is set to null, so
 * the next back press falls through to normal navigation.
 */
package com.alrizo.cacgo.ui.cacLivingWater;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    public final CACLivingWaterActivity activity;

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
        String.format("domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[] { loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage() }, 3));
    }

    @Override
    public void onAdLoaded(final InterstitialAd ad) {
        final InterstitialAd interstitialAd = (InterstitialAd)ad;
        // Any ad already held is replaced, so only the most recent load is shown on back press.
        this.activity.interstitialAd = interstitialAd;
    }

    public InterstitialLoadCallback(final CACLivingWaterActivity activity) {
        super();
        this.activity = activity;
    }
}
