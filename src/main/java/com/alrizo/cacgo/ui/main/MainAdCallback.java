/*
 * Handles the events of an interstitial shown from MainActivity. Both a failure to show and a
 * dismissal continue to the next screen through MainActivity.launchNextActivity. Once an ad has
 * shown, the activity's stored ad is cleared, and users without pro benefits get a fresh one
 * requested with the activity's shared load callback.
 */
package com.alrizo.cacgo.ui.main;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity mainActivity;

    public MainAdCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show still moves the user on, so a broken ad never blocks navigation.
        MainActivity.launchNextActivity(this.mainActivity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial can only be shown once; drop it and load the next one
        this.mainActivity.interstitialAd = null;

        // Pro users get no further interstitial, so interstitialAd stays null and later taps go
        // straight on.
        if (!this.mainActivity.proBenefitsPurchased) {
            String unitId = AppUtils.getAdUnitId(this.mainActivity);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAdLoadCallback callback = this.mainActivity.adLoadCallback;
            // Throws if the activity has not created adLoadCallback yet; that callback stores the
            // next loaded ad.
            if (callback == null) Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallback");
            InterstitialAd.load(this.mainActivity, unitId, adRequest, callback);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity.launchNextActivity(this.mainActivity);
    }
}
