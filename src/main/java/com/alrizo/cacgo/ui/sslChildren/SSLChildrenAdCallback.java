/*
 * Handles the events of an interstitial shown from SSLChildrenLessonsList. Both a failure to show
 * and a dismissal open the selected lesson through SSLChildrenLessonsList.openLesson. Once an ad
 * has shown, the list's stored ad is cleared, and users without pro benefits get a fresh one
 * requested with the list's shared load callback.
 */
package com.alrizo.cacgo.ui.sslChildren;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

public final class SSLChildrenAdCallback extends FullScreenContentCallback {
    public final SSLChildrenLessonsList lessonsList;

    public SSLChildrenAdCallback(SSLChildrenLessonsList lessonsList) {
        this.lessonsList = lessonsList;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show still opens the lesson, so the tap is not lost.
        SSLChildrenLessonsList.openLesson(this.lessonsList);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial can only be shown once; drop it and load the next one
        this.lessonsList.interstitialAd = null;

        // Pro users get no new interstitial, so later taps open lessons directly.
        if (!this.lessonsList.proBenefitsPurchased) {
            String unitId = AppUtils.getAdUnitId(this.lessonsList);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAdLoadCallback callback = this.lessonsList.interstitialLoadCallback;
            // Throws if the list activity has not created interstitialLoadCallback yet; it stores
            // the next loaded ad and attaches a new instance of this class.
            if (callback == null) Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallback");
            InterstitialAd.load(this.lessonsList, unitId, adRequest, callback);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // openLesson reads selectedPosition, which the click handler set before the ad was shown.
        SSLChildrenLessonsList.openLesson(this.lessonsList);
    }
}
