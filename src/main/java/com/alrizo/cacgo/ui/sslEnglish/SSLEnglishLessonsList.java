/*
 * Lists twelve English Sunday school lessons and opens the chosen one in LessonActivity, showing
 * ads only to users without pro benefits. onCreate reads the intent: the "old" extra picks between
 * two lesson sets and their subtitles, and "proBenefitsPurchased" decides whether the banner loads
 * and an interstitial is fetched. A click stores selectedIndex, then either shows a loaded
 * interstitial, whose LessonAdListener opens the lesson once it closes or fails, or calls
 * openSelectedLesson at once. The banner is paused, resumed and destroyed along with the activity
 * lifecycle.
 */
package com.alrizo.cacgo.ui.sslEnglish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.Lesson;
import com.alrizo.cacgo.ui.lesson.LessonActivity;

import adapter.LessonsAdapter;

import data.LessonRepository;

import java.util.ArrayList;

import utils.AppUtils;

public final class SSLEnglishLessonsList extends AppCompatActivity {
    /**
     * Filled once in onCreate; its order is the display order, and each index plus one is the
     * lesson number used for the subtitle and the asset file name.
     */
    public final ArrayList<Lesson> lessons = new ArrayList<>();
    public AdView bannerAd;
    public InterstitialAdLoadCallback interstitialAdLoadCallback;
    /**
     * Holds a loaded interstitial; null until a load completes and again as soon as one is shown,
     * and while null a click opens the lesson directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * When true there is no banner, no interstitial load and no ad on click; the value is also
     * sent to LessonActivity as "pro".
     */
    public boolean proPurchased;
    /**
     * Zero-based position of the last clicked row; written before any ad is shown because the ad
     * listener reads it later to open the lesson.
     */
    public int selectedIndex;
    public LessonsAdapter lessonsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lessons_english);
        View bannerView = this.findViewById(R.id.banner);
        this.bannerAd = (AdView) bannerView;
        this.setTitle(Html.fromHtml("<font color='#ffffff'><small>CAC SUNDAY SCHOOL LESSONS</small></font>"));
        // getSupportActionBar returns null when the theme supplies no action bar, so the subtitle
        // is set only when one exists.
        if (this.getSupportActionBar() != null) {
            // Action bar subtitle shows the period covered by the lessons
            if (this.getIntent().hasExtra("old")) {
                ActionBar actionBar = this.getSupportActionBar();
                actionBar.setSubtitle(Html.fromHtml("<font color='#D8DBDB'><small>JANUARY - JUNE 2021</small></font>"));
            } else {
                ActionBar actionBar = this.getSupportActionBar();
                actionBar.setSubtitle(Html.fromHtml("<font color='#D8DBDB'><small>JULY - DECEMBER 2021</small></font>"));
            }
        }

        // The extra defaults to true, so a launch without it behaves as pro and shows no ads.
        this.proPurchased = this.getIntent().getBooleanExtra("proBenefitsPurchased", true);
        // Created before any load so the first load below and every reload in LessonAdListener
        // share it; each loaded ad is stored and given a fresh listener.
        this.interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                InterstitialAd ad = loadedAd;
                SSLEnglishLessonsList.this.interstitialAd = ad;
                ad.setFullScreenContentCallback(new LessonAdListener(SSLEnglishLessonsList.this));
            }
        };
        if (this.proPurchased) {
            // Pro users get no ads: release and hide the banner
            AdView banner = this.bannerAd;
            banner.destroy();
            // 8 is View.GONE, so the hidden banner takes no layout space.
            banner.setVisibility(8);
        } else {
            AdView banner = this.bannerAd;
            // The banner and the first interstitial load start together; the interstitial becomes
            // usable only after onAdLoaded fires asynchronously.
            banner.loadAd(new AdRequest.Builder().build());
            String adUnitId = AppUtils.getAdUnitId(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAdLoadCallback loadCallback = this.interstitialAdLoadCallback;
            InterstitialAd.load(this, adUnitId, adRequest, loadCallback);
        }

        Lesson lesson;
        ArrayList<Lesson> lessonList;
        // openSelectedLesson checks the same "old" extra, so the listed set and the asset folder
        // it reads from always agree.
        if (this.getIntent().hasExtra("old")) {
            // Each call is given this.lessons as its target; the order of calls fixes the list
            // order and therefore each lesson's number and asset file.
            LessonRepository.addLesson("1", "All Souls belong to God",
                    "God is the Creator of ALL. He is impartial; He has ineffable love, yet intolerant of godlessness, despite His mercy.",
                    "January 24 & 31", this.lessons);
            LessonRepository.addLesson("2", "God Defends the Rights of Both Jews and Gentiles",
                    "God is forever impartial. In fact, He hates and condemns partiality. He deals with everyone, Jew or gentile, according to His holiness.",
                    "February 7 & 14", this.lessons);
            LessonRepository.addLesson("3", "God in the Administration of Egypt",
                    "The sovereign Lord who controls and manages all things decisively showed up in Egypt to fulfil part of His eternal redemptive programme.",
                    "February 21 & 28", this.lessons);
            LessonRepository.addLesson("4", "God shows Supremacy Among Gentiles",
                    "God owns what He makes, And He rules what He owns.",
                    "March 7 & 14", this.lessons);
            LessonRepository.addLesson("5", "Moves Nations Against His Own People",
                    "God's people who are covered by His unseen umbrella should not seek the canopy of men around, otherwise, He can allow them to discover His indispensability.",
                    "March 21 & 28", this.lessons);
            LessonRepository.addLesson("6", "God in Babylon",
                    "God rules without apology and reservation in the affairs of men.",
                    "April 4 & 11", this.lessons);
            LessonRepository.addLesson("7", "The God-Anointed Gentile Cyrus",
                    "The sovereign God can use anyone to accomplish His eternal plan, the way He did through the gentile King Cyru",
                    "April 18 & 25", this.lessons);
            LessonRepository.addLesson("8", "God in Persia",
                    "When a man becomes great and is given opportunities, God is involved.",
                    "May 2 & 9", this.lessons);
            LessonRepository.addLesson("9", "Jesus' Perfect Administrative Pattern",
                    "Jesus has always been very simple, clear and direct in administration. We must follow His pattern.",
                    "May 16 & 23", this.lessons);
            LessonRepository.addLesson("10", "God in the Politics of the First Century",
                    "God can use anyone and anything at all, either consciously or unconsciously, to fulfil His own purpose and for His pleasure.",
                    "May 30 & June 6", this.lessons);
            LessonRepository.addLesson("11", "Administration of the Early Church",
                    "God launched the Church and continues monitoring and administering its overall growth, development and uniqueness.",
                    "June 13 & 20", this.lessons);
            // The twelfth lesson is constructed and appended here directly instead of through
            // LessonRepository.
            lesson = new Lesson("12", "God's Ultimate Reign Over All",
                    "The earth is the Lord's, and all its fullness; He will fully take over all, very soon.", "June 27");
            lessonList = this.lessons;
            lessonList.add(lesson);
        } else {
            LessonRepository.addLesson("1", "The Whole World Becomes Chaotic",
                    "It is very unfortunate that the very world God created became chaotic; no thanks to the devil, the ancient serpent. Thank God Jesus has come to redeem humanity.",
                    "July 25 & Aug 1", this.lessons);
            LessonRepository.addLesson("2", "Peace Becomes Elusive",
                    "Only Jesus gives true and lasting peace in this chaotic world, and His Peace is for those who are filled with His Spirit.",
                    "August 8 & 15", this.lessons);
            LessonRepository.addLesson("3", "Love Waxes Cold",
                    "Don't allow the unconditional love of Christ that saved you to become ice-cold.",
                    "August 22 & 29", this.lessons);
            LessonRepository.addLesson("4", "Mad Rush for Wordly Wealth",
                    "Never join the companion of the godless for wealth sake, so that you don't enter into foolish lust that can wreck the ship of your salvation.",
                    "September 5 & 12", this.lessons);
            LessonRepository.addLesson("5", "When Knowledge Increases Globally",
                    "The greater our knowledge outside and without God, the greater the woe that is coming upon our world.",
                    "September 19 & 26", this.lessons);
            LessonRepository.addLesson("6", "In Times of Economic Downturn",
                    "Everything seems to be upside down in this period of economic downturn. Yet, God remains God, and He would take care of you, if you align with Him despite the situation.",
                    "October 3 & 10", this.lessons);
            LessonRepository.addLesson("7", "Killing on the Rise ",
                    "Satan motivated Cain to murder Abel. He still does that today. Don't be an instrument in his hands.",
                    "October 17 & 24", this.lessons);
            LessonRepository.addLesson("8", "There are Wars and Warmongers",
                    "Jesus predicted war as a sign of His coming, but war predates the history of humanity.",
                    "October 31 & November 7", this.lessons);
            LessonRepository.addLesson("9", "Family Related Challenges",
                    "God has graciously made provision for the success of the family institution. We experience failure when we fail to follow him.",
                    "November 14 & 21", this.lessons);
            LessonRepository.addLesson("10", "Origin and Challenges of Single - Parenting",
                    "The Challenges of single - parenting are enormous. Only Jesus helps out such parents, as much as they cooperate with Him.",
                    "November 28 & December 5", this.lessons);
            LessonRepository.addLesson("11", "Work - Related Issues",
                    "God's plan is that man should have work through which he can cater for himself, his family and others around him.",
                    "December 12", this.lessons);
            lesson = new Lesson("12", "When Preaching Jesus' Return Becomes Unattractive",
                    "It doesn't matter whatever the devil or any other person is saying. JESUS IS COMING SOON! Broadcast it to the ends of the earth. Maranatha!",
                    "December 19");
            lessonList = this.lessons;
            lessonList.add(lesson);
        }

        // Built only after either branch has finished filling the list.
        this.lessonsAdapter = new LessonsAdapter(this, this.lessons);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is filled only in onCreate, before the adapter is attached.
        recyclerView.setHasFixedSize(true);
        LessonsAdapter adapter = this.lessonsAdapter;
        recyclerView.setAdapter(adapter);
        adapter = this.lessonsAdapter;
        adapter.setOnItemClickListener(new LessonsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                SSLEnglishLessonsList list = SSLEnglishLessonsList.this;
                // Stored first so this path and the ad listener's dismiss or failure callback both
                // open the same row.
                list.selectedIndex = position;
                // Show the interstitial first when one is loaded; the lesson opens once it closes
                if (!list.proPurchased) {
                    InterstitialAd ad = list.interstitialAd;
                    // Null means none has loaded yet, or the last one was already shown and its
                    // replacement is still loading; the lesson then opens without an ad.
                    if (ad != null) {
                        ad.show(list);
                        return;
                    }
                }

                // Reached for pro users and whenever no interstitial is ready.
                SSLEnglishLessonsList.openSelectedLesson(list);
            }
        });
    }

    /**
     * Builds the LessonActivity intent from selectedIndex: that lesson's title, a "LESSON n"
     * subtitle and an asset page URL, where n is the index plus one. For example, index 4 with the
     * "old" extra gives "LESSON 5" and oldSsl/CAC5.htm; without the extra it gives CAC5.htm at the
     * asset root. Called from the click handler and from LessonAdListener.
     */
    public static final void openSelectedLesson(SSLEnglishLessonsList list) {
        Intent intent = new Intent(list, LessonActivity.class);
        // selectedIndex must lie within lessons, otherwise get throws IndexOutOfBoundsException.
        intent.putExtra("title", list.lessons.get(list.selectedIndex).getTitle());
        intent.putExtra("subtitle", "LESSON " + (list.selectedIndex + 1));
        String url;
        if (list.getIntent().hasExtra("old")) {
            url = "file:///android_asset/oldSsl/CAC" + (list.selectedIndex + 1) + ".htm";
        } else {
            url = "file:///android_asset/CAC" + (list.selectedIndex + 1) + ".htm";
        }

        intent.putExtra("url", url);
        intent.putExtra("pro", list.proPurchased);
        list.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd is assigned in onCreate from R.id.banner, so these lifecycle calls depend on
        // that view existing in the layout.
        AdView banner = this.bannerAd;
        banner.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdView banner = this.bannerAd;
        // Pausing and resuming the banner with the activity ties its ad refresh to the time the
        // screen is in the foreground.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView banner = this.bannerAd;
        banner.resume();
    }
}
