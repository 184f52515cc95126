package com.alrizo.cacgo.ui.sslYoruba;

import j5.d_2;
import j5.h_2;

import s5.b_2;

import util.AppUtils;

public final class YorubaLessonAdListener extends h_2 {
    public final SSLYorubaLessensList activity;

    @Override
    public void a() {
        SSLYorubaLessensList.openSelectedLesson(this.activity);
    }

    @Override
    public void b(j5.a_2 adError) {
        SSLYorubaLessensList.openSelectedLesson(this.activity);
    }

    @Override
    public void c() {
        SSLYorubaLessensList lessonsList = this.activity;
        // The shown ad cannot be reused; load the next one
        lessonsList.interstitialAd = null;
        if (!lessonsList.proPurchased) {
            String unitId = AppUtils.getInterstitialAdUnitId(lessonsList);
            d_2 adRequest = new d_2(new d_2.a_2());
            b_2 loadCallback = this.activity.interstitialAdLoadCallback;
            s5.a_2.a(lessonsList, unitId, adRequest, loadCallback);
        }

    }

    public YorubaLessonAdListener(SSLYorubaLessensList activity) {
        super();
        this.activity = activity;
    }
}
