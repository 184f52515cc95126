/*
 * Turns a lesson index into navigation from MainActivity to one of five lesson screens. Each index
 * either starts its screen at once, passing the activity's proBenefitsPurchased flag, or records
 * the target in the activity's nextActivity field and shows the activity's interstitial ad
 * instead. The ad and the flag are read from the activity on every call, so changes to them take
 * effect on the next invocation.
 */
package app.handlers;

import android.content.Intent;

import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity;
import com.alrizo.cacgo.ui.main.MainActivity;
import com.alrizo.cacgo.ui.sslChildren.SSLChildrenLessonsList;
import com.alrizo.cacgo.ui.sslEnglish.SSLEnglishLessonsList;
import com.alrizo.cacgo.ui.sslYoruba.SSLYorubaLessensList;

/**
 * Built as a one-argument Kotlin function so it fits a Function1<Integer, Unit> parameter such as
 * WatchWordAdapter's onItemClick.
 */
public final class LessonLauncher extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final MainActivity activity;

    public LessonLauncher(final MainActivity activity) {
        // The 1 passed to Lambda is the function's arity, matching the single Integer parameter of
        // invoke.
        super(1);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke(Integer lesson) {
        // The boxed index is unboxed once; values outside 0 to 4 match no case, so nothing is
        // started or shown and Unit is still returned.
        final int lessonIndex = ((Number) lesson).intValue();
        Intent classicEnglishLessonLauncher;
        Intent modernEnglishLessonLauncher;
        Intent yorubaLessonLauncher;
        Intent livingWaterLauncher;
        Intent childrenLessonLauncher;
        com.google.android.gms.ads.interstitial.InterstitialAd englishLessonInterstitialAd;
        com.google.android.gms.ads.interstitial.InterstitialAd childrenLessonInterstitialAd;
        com.google.android.gms.ads.interstitial.InterstitialAd yorubaLessonInterstitialAd;
        com.google.android.gms.ads.interstitial.InterstitialAd livingWaterInterstitialAd;

        // With an interstitial loaded, no screen starts here. nextActivity stores a code and show()
        // is called on the ad. Index to code runs 0→1, 1→2, 2→3, 3→5, 4→4, so indices 3 and 4 do
        // not follow the pattern.
        switch (lessonIndex) {
            case 0:
                // classic eng
                englishLessonInterstitialAd = this.activity.interstitialAd;
                if (englishLessonInterstitialAd == null) {
                    classicEnglishLessonLauncher = new Intent(this.activity, SSLEnglishLessonsList.class);
                    // Only this launch adds the "old" extra, and that is what separates the
                    // classic list from the modern one, since both open SSLEnglishLessonsList. For
                    // example, index 0 with no ad carries old=true, while index 1 carries no old
                    // extra at all.
                    classicEnglishLessonLauncher.putExtra("old", "true");
                    classicEnglishLessonLauncher.putExtra("proBenefitsPurchased", this.activity.proBenefitsPurchased);
                    this.activity.startActivity(classicEnglishLessonLauncher);
                } else {
                    // nextActivity is set before show() so the choice is already stored once the
                    // ad is on screen.
                    this.activity.nextActivity = MainActivity.NextActivity.LESSONS_IN_ENGLISH_OLD;
                    englishLessonInterstitialAd.show(this.activity);
                }
                break;
            case 1:
                // modern eng
                englishLessonInterstitialAd = this.activity.interstitialAd;
                if (englishLessonInterstitialAd == null) {
                    modernEnglishLessonLauncher = new Intent(this.activity, SSLEnglishLessonsList.class);
                    modernEnglishLessonLauncher.putExtra("proBenefitsPurchased", this.activity.proBenefitsPurchased);
                    this.activity.startActivity(modernEnglishLessonLauncher);
                } else {
                    this.activity.nextActivity = MainActivity.NextActivity.LESSONS_IN_ENGLISH;
                    englishLessonInterstitialAd.show(this.activity);
                }
                break;
            case 2:
                yorubaLessonInterstitialAd = this.activity.interstitialAd;
                if (yorubaLessonInterstitialAd == null) {
                    yorubaLessonLauncher = new Intent(this.activity, SSLYorubaLessensList.class);
                    yorubaLessonLauncher.putExtra("proBenefitsPurchased", this.activity.proBenefitsPurchased);
                    this.activity.startActivity(yorubaLessonLauncher);
                } else {
                    this.activity.nextActivity = MainActivity.NextActivity.LESSONS_IN_YORUBA;
                    yorubaLessonInterstitialAd.show(this.activity);
                }
                break;
            case 3:
                // CAC Living Water
                livingWaterInterstitialAd = this.activity.interstitialAd;
                if (livingWaterInterstitialAd == null) {
                    livingWaterLauncher = new Intent(this.activity, CACLivingWaterActivity.class);
                    livingWaterLauncher.putExtra("proBenefitsPurchased", this.activity.proBenefitsPurchased);
                    this.activity.startActivity(livingWaterLauncher);
                } else {
                    this.activity.nextActivity = MainActivity.NextActivity.CAC_LIVING_WATER;
                    livingWaterInterstitialAd.show(this.activity);
                }
                break;
            // No break is needed after this last case because nothing follows it.
            case 4:
                // children
                childrenLessonInterstitialAd = this.activity.interstitialAd;
                if (childrenLessonInterstitialAd == null) {
                    childrenLessonLauncher = new Intent(this.activity, SSLChildrenLessonsList.class);
                    childrenLessonLauncher.putExtra("proBenefitsPurchased", this.activity.proBenefitsPurchased);
                    this.activity.startActivity(childrenLessonLauncher);
                } else {
                    this.activity.nextActivity = MainActivity.NextActivity.CHILDREN_SUNDAY_SCHOOL;
                    childrenLessonInterstitialAd.show(this.activity);
                }
        }
        // Unit is returned to satisfy Function1; the caller gets no sign of which branch ran.
        return kotlin.Unit.INSTANCE;
    }
}
