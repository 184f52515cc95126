/*
 * Lists the children's Sunday school lessons in a RecyclerView and opens a tapped lesson in
 * ChildrenLessonActivity, with an interstitial ad in between for users without pro benefits.
 * onCreate binds the layout's banner, reads the pro flag and creates the interstitial load
 * callback, which stores each loaded ad and attaches SSLChildrenAdCallback. It then starts the
 * first banner and interstitial loads, fills the fixed lesson list and binds the adapter. A tap
 * records selectedPosition. Then either the click handler or, after an ad, SSLChildrenAdCallback
 * calls openLesson, which reads that field, so the position is always set before any ad shows.
 */
package com.alrizo.cacgo.ui.sslChildren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.Lesson;

import adapter.LessonsAdapter;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

import java.util.ArrayList;

public final class SSLChildrenLessonsList extends AppCompatActivity {
    /**
     * Bound to the layout's banner view in onCreate; pause, resume and destroy call it for pro and
     * non-pro users alike.
     */
    public AdView bannerAd;
    public final ArrayList<Lesson> lessons = new ArrayList<>();
    public LessonsAdapter lessonsAdapter;
    /**
     * Read with a default of true, so a launch without the extra shows no ads.
     */
    public boolean proBenefitsPurchased;

    /**
     * Latest loaded interstitial: null until a load completes, and set back to null by
     * SSLChildrenAdCallback once the ad has shown.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdLoadCallback interstitialLoadCallback;
    /**
     * Zero-based index into lessons, written by the click handler and read by openLesson.
     */
    public int selectedPosition;

    /**
     * Static and given the activity explicitly, so SSLChildrenAdCallback can call it as well. The
     * lessons.get call throws IndexOutOfBoundsException if selectedPosition is outside the list.
     * Example: position 4 passes the title "Judas and the Pain of Greed", and the child screen
     * labels it "LESSON 5".
     */
    public static final void openLesson(SSLChildrenLessonsList lessonsList) {
        Intent intent = new Intent((Context)lessonsList, ChildrenLessonActivity.class);
        intent.putExtra("position", lessonsList.selectedPosition);
        intent.putExtra("title", lessonsList.lessons.get(lessonsList.selectedPosition).getTitle());
        intent.putExtra("pro", lessonsList.proBenefitsPurchased);
        lessonsList.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sslchildren_lessons_list);

        View view = findViewById(R.id.banner);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.banner)");
        // The cast throws ClassCastException if the view with id banner is not an AdView.
        bannerAd = (AdView)view;

        setTitle(Html.fromHtml("<font color='#ffffff'><small>Children Sunday School</small></font>"));
        // Without an action bar the subtitle is skipped; the title is still set through setTitle.
        if (getSupportActionBar() != null) {
            Intrinsics.checkNotNull(getSupportActionBar());
            Spanned subtitle = Html.fromHtml("<font color='#D8DBDB'><small>JANUARY - DECEMBER 2021</small></font>");
            getSupportActionBar().setSubtitle(subtitle);
        }

        proBenefitsPurchased = getIntent().getBooleanExtra("proBenefitsPurchased", true);

        // Created before the first InterstitialAd.load below, and reused by SSLChildrenAdCallback
        // for every reload.
        interstitialLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "p0");
                SSLChildrenLessonsList.this.interstitialAd = interstitialAd;
                // Attaching the callback to each new ad routes its show, dismiss and failure
                // events to code that opens the lesson and loads the next ad.
                interstitialAd.setFullScreenContentCallback(new SSLChildrenAdCallback(SSLChildrenLessonsList.this));
            }
        };

        // Pro users get the banner destroyed and hidden, and no interstitial is requested, so
        // interstitialAd stays null.
        if (proBenefitsPurchased) { bannerAd.destroy(); bannerAd.setVisibility(View.GONE); }
        else {
            bannerAd.loadAd(new AdRequest.Builder().build());
            String unitId = AppUtils.getAdUnitId(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAdLoadCallback interstitialLoadCallback = this.interstitialLoadCallback;
            if (interstitialLoadCallback == null) Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallback");
            // The load is asynchronous: until onAdLoaded runs, interstitialAd is null and taps
            // open lessons directly.
            InterstitialAd.load((Context)this, unitId, adRequest, interstitialLoadCallback);
        }

        // List order defines the position index: the item at index i carries the number string i +
        // 1, which matches the "LESSON n" label the child screen derives from the position.
        lessons.add(new Lesson("1", "The Last Days", "The Last Days - full of evil and confusion; be prepared for the coming of Jesus at anytime.", "January 12 & 19"));
        lessons.add(new Lesson("2", "The Perilous Times", "This is the time to be more prepared for the coming of Jesus Christ.", "January 26 & Feb 2"));
        lessons.add(new Lesson("3", "Strength for the Perilous Times", "Prayers and obedience to the Word of God is the strength you need for the perilous time.", "February 9 & 16"));
        lessons.add(new Lesson("4", "Sin is Perilous", "Sin is a sinker, run from sin before it destroys you.", "February 23 & Mar 1"));
        lessons.add(new Lesson("5", "Judas and the Pain of Greed", "Greed is full of pain, and no gain at all; do not be greedy!", "March 8 & 15"));
        lessons.add(new Lesson("6", "Jesus is the Answer", "Jesus is the Answer to all questions and solution to every problem.", "March 22 & 29"));
        lessons.add(new Lesson("7", "Challenging God is Perilous", "David cut off proud Goliath's head; pride goes before a fall!", "April 5 & 12"));
        lessons.add(new Lesson("8", "Don't give in to Temptation", "Flee Temptation before it sends you to an early grave.", "April 19 & 26"));
        lessons.add(new Lesson("9", "Children in Dangerous/Terrible Times", "May you not fall victim of the dangers of this end time in Jesus name.", "May 3 & 10"));
        lessons.add(new Lesson("10", "Perils against Pharaoh", "Pharaoh, his people and all their animals lost the lives of their first born sons because of Pharaoh's stubbornness; you must fear God", "May 17 & 24"));
        lessons.add(new Lesson("11", "Jesus Responds to Preserving Faith", "With faith there's nothing you cannot get from God", "May 31 & Jun 7"));
        lessons.add(new Lesson("12", "The Church in Trouble", "Persecution cannot kill the church; it can only fuel the spread of the Church", "June 14 & 21"));
        lessons.add(new Lesson("13", "Living Only for Jesus During Perilous Times", "No matter what happens, you must continue to live as a follower of Christ", "June 28 & July 5"));
        lessons.add(new Lesson("14", "The Power of Prayer in Perilous Times", "Prayer changes things for the better; so pray over all things at all times", "July 12 & 19"));
        lessons.add(new Lesson("15", "Joel and Abiah lose their Position", "You must fear and honour God whatever position you find yourself; if you don't, God will remove you.", "July 26 & Aug 2"));
        lessons.add(new Lesson("16", "Preaching the Gospel even when it is Dangerous", "No situation should make us stop preaching the gospel", "August 9 & 16"));
        lessons.add(new Lesson("17", "The 'Wows' of the End-Time", "We must not misbehave while demonstrating our excitement", "August 23 & 30"));
        lessons.add(new Lesson("18", "Isaac's Family in Danger", "It is dangerous when parents allow favouritism and division in their homes", "September 6 & 13"));
        lessons.add(new Lesson("19", "A Prostitute meets Jesus", "Jesus loves all and preaches the gospel to all; we must shun discrimination at all levels", "September 20 & 27"));
        lessons.add(new Lesson("20", "From Uselessness to Usefulness", "The once useless boy later became very useful after accepting Jesus into his life", "October 4 & 11"));
        lessons.add(new Lesson("21", "Demas Goes with the Storm", "The beautiful things of life are temporal; don't allow them take you away from Christ", "October 18 & 25"));
        lessons.add(new Lesson("22", "The Reliable and Dependable Men", "God's children must be reliable and dependable", "November 1 & 8"));
        lessons.add(new Lesson("23", "Removed and Replaced Kings", "When King Saul misbehaved, God replaced him with David the shepherd boy.", "November 15 & 22"));
        lessons.add(new Lesson("24", "Angels in Prison", "Angels who rebelled in heaven are kept in prison until the day of judgement", "November 29 & Dec 6"));
        lessons.add(new Lesson("25", "Lay Your Treasures in Heaven", "Heaven is our final home; we must", "December 13 & 20"));
        lessons.add(new Lesson("26", "In the Midst of Perils, Imitate Godly Examples", "Children must always copy and follow good examples ", "December 27"));

        // The adapter receives the same list instance, so its rows follow the order filled above.
        lessonsAdapter = new LessonsAdapter((Context)this, lessons);

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal
        // order.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, 1, false)));
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        LessonsAdapter lessonsAdapter = this.lessonsAdapter;
        // The local copy is the field assigned just above, so this check guards only against a
        // null field.
        if (lessonsAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("lessonsAdapter");
        recyclerView.setAdapter((RecyclerView.Adapter)this.lessonsAdapter);

        // The listener is attached after setAdapter on the same adapter object, before the user
        // can tap.
        lessonsAdapter.setOnItemClickListener((LessonsAdapter.ItemClickListener)(new LessonsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, @NonNull View v) {
                // Stored before any ad shows, because SSLChildrenAdCallback opens the lesson later
                // from this field.
                SSLChildrenLessonsList.this.selectedPosition = position;

                // Show a loaded interstitial first; its callback opens the lesson afterwards
                if (!SSLChildrenLessonsList.this.proBenefitsPurchased) {
                    InterstitialAd interstitialAd = SSLChildrenLessonsList.this.interstitialAd;
                    // Returning here keeps the lesson from opening twice; the ad callback opens it
                    // after dismissal or a failed show.
                    if (interstitialAd != null) { interstitialAd.show((Activity)SSLChildrenLessonsList.this); return; }
                }
                // Reached by pro users and by anyone tapping before an interstitial has loaded.
                SSLChildrenLessonsList.openLesson(SSLChildrenLessonsList.this);
            }

        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every exit; for pro users the banner was already destroyed in onCreate.
        bannerAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner while the list is not in the foreground; onResume resumes it.
        bannerAd.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAd.resume();
    }
}
