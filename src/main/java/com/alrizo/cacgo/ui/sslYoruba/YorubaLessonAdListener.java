/*
 * Forwards interstitial ad events to the Yoruba lessons screen. If the ad is dismissed or cannot
 * be shown, the lesson at the screen's saved selectedIndex opens, so every click leads to a
 * lesson. Once the ad is on screen, the stored ad is dropped and, unless pro is set, another is
 * requested for the next click.
 */
package com.alrizo.cacgo.ui.sslYoruba;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AppUtils;

public final class YorubaLessonAdListener extends FullScreenContentCallback {
    public final SSLYorubaLessensList activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        SSLYorubaLessensList.openSelectedLesson(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SSLYorubaLessensList.openSelectedLesson(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        SSLYorubaLessensList lessonsList = this.activity;
        // The shown ad cannot be reused; load the next one
        lessonsList.interstitialAd = null;
        if (!lessonsList.proPurchased) {
            String unitId = AppUtils.getAdUnitId(lessonsList);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Passing the screen's own load callback means the next ad loaded is stored on the
            // screen and given a new listener of this type.
            InterstitialAdLoadCallback loadCallback = this.activity.interstitialAdLoadCallback;
            InterstitialAd.load(lessonsList, unitId, adRequest, loadCallback);
        }

    }

    public YorubaLessonAdListener(SSLYorubaLessensList activity) {
        super();
        this.activity = activity;
    }
}
