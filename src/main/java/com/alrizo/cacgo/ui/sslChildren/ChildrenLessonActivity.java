/*
 * Shows one children's lesson as tabbed pages, picked by the zero-based "position" extra. The
 * "title" extra and a "LESSON n" subtitle go in the action bar, and a banner ad is added unless
 * the "pro" extra is true. Without a position it shows a toast and stops setting up, so no pager
 * or banner is created. The lifecycle overrides reach the banner only when it exists.
 */
package com.alrizo.cacgo.ui.sslChildren;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.alrizo.cacgo.R;

import java.util.Timer;

import children.ChildrenLessonPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChildrenLessonActivity extends AppCompatActivity {
    public AdView bannerAd;
    public final Timer timer = new Timer();
    public boolean pro;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_children_lesson);
        // -1 marks a missing extra; valid positions start at 0.
        int lessonIndex = getIntent().getIntExtra("position", -1);

        if (lessonIndex == -1) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            // Returning early leaves bannerAd null, which the null checks in onPause, onResume and
            // onDestroy rely on.
            return;
        }

        this.pro = getIntent().getBooleanExtra("pro", false);

        String title = getIntent().getStringExtra("title");
        // Turns the zero-based index into a one-based label, for example 0 becomes "LESSON 1".
        String subtitle = "LESSON " + (lessonIndex + 1);

        // The activity title is what the support action bar displays, so this styles the bar's
        // title.
        setTitle(Html.fromHtml("<font color='#ffffff'><small>" + title + "</small></font>"));

        // Throws NullPointerException if the theme gives this activity no action bar.
        Intrinsics.checkNotNull(getSupportActionBar());
        Spanned subtitleSpanned = Html.fromHtml("<font color='#D8DBDB'><small>" + subtitle + "</small></font>");
        getSupportActionBar().setSubtitle(subtitleSpanned);

        ViewPager viewPager = findViewById(R.id.view_pager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The adapter picks the lesson's pages from lessonIndex.
        ChildrenLessonPagerAdapter adapter = new ChildrenLessonPagerAdapter(this, lessonIndex, fragmentManager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        RelativeLayout layout = findViewById(R.id.bannerLayout);
        // A false or absent "pro" extra creates and loads a banner; otherwise the banner area is
        // hidden.
        if (!this.pro) {
            bannerAd = new AdView(this);
            String bannerUnitId = getString(R.string.banner_unit_id);
            Intrinsics.checkNotNullExpressionValue(bannerUnitId, "context.getString(R.string.banner_unit_id)");
            bannerAd.setAdUnitId(bannerUnitId);
            bannerAd.setAdSize(AdSize.BANNER);
            layout.addView(bannerAd);

            AdView adView = bannerAd;
            Intrinsics.checkNotNull(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else { layout.setVisibility(View.GONE); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();

        // bannerAd is null for pro users and after the early return for a missing position.
        if (bannerAd != null) {
            Intrinsics.checkNotNull(bannerAd);
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerAd != null) {
            Intrinsics.checkNotNull(bannerAd);
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            Intrinsics.checkNotNull(bannerAd);
            bannerAd.resume();
        }
    }
}
