/*
 * Shows one lesson as tabbed pages built from the "url" intent extra, with the "title" and
 * "subtitle" extras in the action bar and a banner ad unless the "pro" extra is true. onCreate
 * reads the extras and styles the action bar text with HTML font tags. It then either builds a
 * banner inside bannerLayout and loads it, or hides that layout. Last, it binds a
 * LessonPagerAdapter to the ViewPager and links the TabLayout to it. The pause, resume and destroy
 * overrides reach the banner only when one was created.
 */
package com.alrizo.cacgo.ui.lesson;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.tabs.TabLayout;
import com.alrizo.cacgo.R;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import pager.LessonPagerAdapter;

public final class LessonActivity extends AppCompatActivity {

    /**
     * Filled from the intent in onCreate and handed to the pager adapter; it must be non-null by
     * then.
     */
    @Nullable
    public String url;

    public AdView bannerAd;
    public final Timer timer = new Timer();
    /**
     * False when the extra is absent, so a launch without "pro" shows the banner.
     */
    public boolean pro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("subtitle");
        pro = getIntent().getBooleanExtra("pro", false);

        // Throws NullPointerException if the activity's theme gives it no action bar.
        Intrinsics.checkNotNull(getSupportActionBar());
        // The small tag shrinks the title, and the font colour makes it white.
        Spanned titleSpanned = Html.fromHtml("<font color='#ffffff'><small>" + title + "</small></font>");
        getSupportActionBar().setTitle(titleSpanned);

        Intrinsics.checkNotNull(getSupportActionBar());
        Spanned subtitleSpanned = Html.fromHtml("<font color='#D8DBDB'><small>" + subtitle + "</small></font>");
        getSupportActionBar().setSubtitle(subtitleSpanned);

        RelativeLayout layout = findViewById(R.id.bannerLayout);
        // Only non-pro launches create bannerAd, so it stays null for pro users and the lifecycle
        // methods check for that.
        if (!pro) {
            bannerAd = new AdView(this);
            String bannerUnitId = getString(R.string.banner_unit_id);
            Intrinsics.checkNotNullExpressionValue(bannerUnitId, "context.getString(R.string.banner_unit_id)");
            bannerAd.setAdUnitId(bannerUnitId);
            bannerAd.setAdSize(AdSize.BANNER);
            // The view is added to the layout before loadAd, so the ad appears in place once it
            // arrives.
            layout.addView(bannerAd);

            BaseAdView adView = bannerAd;
            if (adView == null) Intrinsics.throwUninitializedPropertyAccessException("banner");
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            layout.setVisibility(View.GONE);
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        // Stops onCreate with a NullPointerException if the launching intent carried no "url"
        // extra.
        Intrinsics.checkNotNull(url);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        LessonPagerAdapter adapter = new LessonPagerAdapter(url, fragmentManager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs take their labels from the adapter's page titles and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends its background thread together with the activity.
        timer.cancel();

        // No banner is created for pro users
        BaseAdView adView = bannerAd;
        if (adView != null) adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseAdView adView = bannerAd;
        // Pauses the banner's ad activity while this screen is not in the foreground.
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adView = bannerAd;
        if (adView != null) adView.resume();
    }
}
