/*
 * Relays interstitial ad events to the English lessons screen. Whether the ad is closed or fails
 * to show, the lesson at the screen's stored selectedIndex opens, so a click always ends in a
 * lesson. When the ad appears, the screen's ad slot is emptied and a new load begins for users
 * without pro benefits.
 */
package com.alrizo.cacgo.ui.sslEnglish;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AppUtils;

public final class LessonAdListener extends FullScreenContentCallback {
    public final SSLEnglishLessonsList activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        SSLEnglishLessonsList.openSelectedLesson(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SSLEnglishLessonsList.openSelectedLesson(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        SSLEnglishLessonsList lessonsList = this.activity;
        // The shown ad cannot be reused; load the next one
        lessonsList.interstitialAd = null;
        if (!lessonsList.proPurchased) {
            String unitId = AppUtils.getAdUnitId(lessonsList);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Reusing the screen's own load callback means the next loaded ad is stored and gets
            // its own listener of this type.
            InterstitialAdLoadCallback loadCallback = this.activity.interstitialAdLoadCallback;
            InterstitialAd.load(lessonsList, unitId, adRequest, loadCallback);
        }

    }

    public LessonAdListener(SSLEnglishLessonsList activity) {
        super();
        this.activity = activity;
    }
}
