/*
 * Lists twelve Yoruba Sunday school lessons and opens the chosen one in LessonActivity, with ads
 * only for users without pro benefits. onCreate sets a fixed title and subtitle, reads
 * "proBenefitsPurchased" to decide whether the banner loads and an interstitial is fetched, fills
 * the list and wires the click handler. A click records selectedIndex and either shows a loaded
 * interstitial, whose YorubaLessonAdListener opens the lesson after it closes or fails, or calls
 * openSelectedLesson at once. Unlike the English screen there is a single lesson set, and the
 * asset pages carry a "y" suffix.
 */
package com.alrizo.cacgo.ui.sslYoruba;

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

public final class SSLYorubaLessensList extends AppCompatActivity {
    /**
     * Filled once in onCreate; list position plus one is the lesson number used in the subtitle
     * and asset name.
     */
    public final ArrayList<Lesson> lessons = new ArrayList<>();
    public AdView bannerAd;
    public InterstitialAdLoadCallback interstitialAdLoadCallback;
    /**
     * Non-null only between a completed load and the moment the ad is shown; the listener clears
     * it then and starts the next load.
     */
    public InterstitialAd interstitialAd;
    /**
     * True disables the banner, the interstitial loads and the ad shown on click; also passed to
     * LessonActivity as "pro".
     */
    public boolean proPurchased;
    /**
     * Zero-based index of the row last clicked; set before the ad shows because the ad listener
     * opens the lesson from it later.
     */
    public int selectedIndex;
    public LessonsAdapter lessonsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lessons_yoruba);
        View bannerView = this.findViewById(R.id.banner);
        this.bannerAd = (AdView) bannerView;
        this.setTitle(Html.fromHtml("<font color='#ffffff'><small>AW\u1eccN \u1eb8K\u1ecc ILE-\u1eb8K\u1ecc \u1eccJ\u1ecc ISINMI</small></font>"));
        // Without an action bar from the theme this returns null and the subtitle step is skipped.
        if (this.getSupportActionBar() != null) {
            // Action bar subtitle shows the period covered by the lessons
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setSubtitle(Html.fromHtml("<font color='#D8DBDB'><small>O\u1e62U KEJE - O\u1e62U KEJILA 2021</small></font>"));
        }

        // Missing extra means true, so the screen then acts as pro and shows no ads.
        this.proPurchased = this.getIntent().getBooleanExtra("proBenefitsPurchased", true);
        // Shared by the first load below and every reload in YorubaLessonAdListener; each loaded
        // ad is kept and given its own new listener.
        this.interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                InterstitialAd ad = loadedAd;
                SSLYorubaLessensList.this.interstitialAd = ad;
                ad.setFullScreenContentCallback(new YorubaLessonAdListener(SSLYorubaLessensList.this));
            }
        };
        AdView banner;
        if (this.proPurchased) {
            // Pro users get no ads: release and hide the banner
            banner = this.bannerAd;
            banner.destroy();
            // 8 is View.GONE, so the banner no longer occupies layout space.
            banner.setVisibility(8);
        } else {
            banner = this.bannerAd;
            // The banner request and the first interstitial load go out together; a click before
            // onAdLoaded runs finds no ad and opens the lesson directly.
            banner.loadAd(new AdRequest.Builder().build());
            String adUnitId = AppUtils.getAdUnitId(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAdLoadCallback loadCallback = this.interstitialAdLoadCallback;
            InterstitialAd.load(this, adUnitId, adRequest, loadCallback);
        }

        // Each call receives this.lessons as its target; call order decides list order and so each
        // lesson's number and asset page.
        LessonRepository.addLesson("1", "Gbogbo Aye wa di Rudurudu",
                "O j\u1eb9 ohun ti o bani-ninu-j\u1eb9 pe aye gan-an-an ti \u1eccl\u1ecdrun da wa di rudurudu; a ko fi \u1ecdp\u1eb9 fun esu, ejo laelae ni. \u1eccp\u1eb9 ni f un \u1eccl\u1ecdrun pe Jesu wa lati ra iran eniyan pada.",
                "July 25 ati Aug 1", this.lessons);
        LessonRepository.addLesson("2", "Alaafia N Di Ohun Ti O S\u1ecdwon/Fini Sile",
                "Jesu nikan ni o n funni ni alaafia toot\u1ecd ati eyi ti o t\u1ecdj\u1ecd ninu aye rudurudu yii, aw\u1ecdn ti won si kun fun \u1eb8mi R\u1eb9 ni alaafia R\u1eb9 wa fun.",
                "August 8 ati 15", this.lessons);
        LessonRepository.addLesson("3", "If\u1eb9 N Di Tutu",
                "Ma\u1e63e faaye gba ki if\u1eb9 alaini ti tori ti Kristi ti o gba \u1ecd la di tutu.",
                "August 22 ati 29", this.lessons);
        LessonRepository.addLesson("4", "Fifi Isinwin/Ikanju Wa \u1eccr\u1ecd Aye",
                "\u1e62ugb\u1ecdn aw\u1ecdn ti n f\u1eb9 di \u1ecdloro, a maa b\u1ecd sinu idanwo ati id\u1eb9kun, ati sinu were if\u1eb9kuf\u1eb9 pup\u1ecd ti ipa-ni-lara, iru eyi ti i maa n ri eniyan sinu iparun ati egbe (1 Tim. 6:9)",
                "September 5 ati 12", this.lessons);
        LessonRepository.addLesson("5", "Nigba Ti Im\u1ecd Ba Di Pup\u1ecd Ni Gbogbo Agbaye",
                "\u1eccr\u1ecd \u1eccl\u1ecdrun ni pe im\u1ecd yoo di pup\u1ecd ni aw\u1ecdn igba ik\u1eb9hin yii (Dan. 12:4). Iw\u1ecd sa rii daju pe iw\u1ecd ko \u1e63iwahu/w\u1ecdgbo l\u1ecd p\u1eb9lu im\u1ecd to n gbe arar\u1eb9 ga lodi si \u1eccl\u1ecdrun ati awon nnkan R\u1eb9 (1 Tim. 6:20; wo 2 Kor. 10:5)",
                "September 19 ati 26", this.lessons);
        LessonRepository.addLesson("6", "Akoko Ti \u1eccr\u1ecd Aje Dag\u1eb9g\u1eb9",
                "Gbogbo nnkan dabi \u1eb9ni j\u00e1j\u00f2-r\u00e8yin ni akoko ti \u1ecdr\u00f2-aje dag\u1eb9g\u1eb9 yii. Sib\u1eb9, \u1eccl\u1ecdrun s\u00ec n j\u1eb9 \u1eccl\u1ecdrun, Oun yoo si \u1e63et\u1ecdju r\u1eb9, bi iw\u1ecd ba f\u1ecdw\u1ecdsow\u1ecdp\u1ecd p\u1eb9lu R\u1eb9 bi ilak\u1ecdja naa til\u1eb9 le koko.",
                "October 3 ati 10", this.lessons);
        LessonRepository.addLesson("7", "I\u1e63ekupani N P\u1ecd Sii",
                "Satani ru Kaini soke lati \u1e63ekupa Ab\u1eb9li. O \u1e63i n \u1e63e b\u1eb9\u1eb9 lonii. Ma\u1e63e j\u1eb9 irins\u1eb9 ni \u1ecdw\u1ecd r\u1eb9.",
                "October 17 ati 24", this.lessons);
        LessonRepository.addLesson("8", "Aw\u1ecdn Ogun Ati Aw\u1ecdn To N Ru Ogun Soke w\u00e0",
                "Jesu ti s\u1ecd fun wa pe ki a maa reti \u1ecdp\u1ecdl\u1ecdp\u1ecd ogun ni aw\u1ecdn igba ik\u1eb9yin yii. Ma\u1e63e j\u1eb9 ki imu\u1e63\u1eb9 r\u1eb9 o da \u1ecdkan r\u1eb9 ru; ikil\u1ecd ni o j\u1eb9 pe ki a murasil\u1eb9 fun ipadab\u1ecd Kristi ti ko \u1e63e e daduro.",
                "October 31 ati 7 November", this.lessons);
        LessonRepository.addLesson("9", "Aw\u1ecdn Ipenija To Ni I \u1e62e P\u1eb9lu Idile",
                "\u1eccl\u1ecdrun da eniyan O fi si inu \u1ecdgba darardara, O si fun un ni \u1ecdluranw\u1ecd, satani ti inu r\u1eb9 ko dun da eto naa ru, eyi ni eredi oniruuru aw\u1ecdn ipenija idile ti a ni lonii. Ma\u1e63e j\u1eb9 ki satani o f\u1ecdw\u1ecd ba idile/ile r\u1eb9!",
                "November 14 ati 21", this.lessons);
        LessonRepository.addLesson("10", "Orisun Ati Aw\u1ecdn Ipenija Obi \u1eb8l\u1eb9nikan",
                "Aw\u1ecdn ipenija jij\u1eb9 obi \u1eb9l\u1eb9nikan p\u1ecd jantir\u1eb9r\u1eb9. Jesu nikan ni o n ran iru aw\u1ecdn obi b\u1eb9\u1eb9 l\u1ecdw\u1ecd niwonbi w\u1ecdn ba ti f\u1ecdw\u1ecds\u1ecdw\u1ecdp\u1ecd p\u1eb9lu R\u1eb9.",
                "November 28 ati December 5", this.lessons);
        LessonRepository.addLesson("11", "Aw\u1ecdn \u1eccr\u1ecd Ti O J\u1eb9 M\u1ecd I\u1e63\u1eb9",
                "\u1eccl\u1ecdrun \u1e63i\u1e63\u1eb9 ninu i\u1e63\u1eb9da ati agbero/igbero aye. B\u1eb9\u1eb9ni o si ti fun eniyan ni i\u1e63\u1eb9 lati \u1e63e, niti ara ati niti \u1eb9mi. Bawo ni o \u1e63e n \u1e63e daradara si ninu i\u1e63\u1eb9 ti \u1eccl\u1ecdrun fi fun \u1ecd?",
                "December 12", this.lessons);
        // The last lesson is created and appended directly rather than through LessonRepository.
        Lesson lastLesson = new Lesson("12",
                "Nigba Ti Iwaasu Bib\u1ecd/Wiwa Jesu L\u1eb9\u1eb9keji Ko M\u00fa Aw\u1ecdn Eniyan L\u1ecdkan M\u1ecd/Nitum\u1ecd",
                "Ohunkotun ti e\u1e63u tabi enikeni ba n s\u1ecd ko nitumo. JESU N B\\O LAIPE! \u1eb8 kede r\u1eb9 titi de opin aye. Maranatha!",
                "December 19");
        ArrayList<Lesson> lessonList = this.lessons;
        lessonList.add(lastLesson);
        // Created only once all twelve lessons have been added.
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
                SSLYorubaLessensList list = SSLYorubaLessensList.this;
                // Saved before any ad is shown so the listener's dismiss or failure callback opens
                // this same row.
                list.selectedIndex = position;
                // Show the interstitial first when one is loaded; the lesson opens once it closes
                if (!list.proPurchased) {
                    InterstitialAd ad = list.interstitialAd;
                    // Null when no ad has loaded yet or when the previous one was shown and its
                    // replacement is still loading.
                    if (ad != null) {
                        ad.show(list);
                        return;
                    }
                }

                // Reached for pro users and whenever no interstitial is ready.
                SSLYorubaLessensList.openSelectedLesson(list);
            }
        });
    }

    /**
     * Builds the LessonActivity intent from selectedIndex: the title of that lesson, a "LESSON n"
     * subtitle and a Yoruba asset page, with n equal to the index plus one. For example, index 2
     * gives "LESSON 3" and CAC3y.htm. Called from the click handler and from
     * YorubaLessonAdListener; selectedIndex must be within lessons or get throws
     * IndexOutOfBoundsException.
     */
    public static final void openSelectedLesson(SSLYorubaLessensList list) {
        Intent intent = new Intent(list, LessonActivity.class);
        intent.putExtra("title", list.lessons.get(list.selectedIndex).getTitle());
        intent.putExtra("subtitle", "LESSON " + (list.selectedIndex + 1));
        intent.putExtra("url", "file:///android_asset/CAC" + (list.selectedIndex + 1) + "y.htm");
        intent.putExtra("pro", list.proPurchased);
        list.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd comes from R.id.banner in onCreate, so these lifecycle calls depend on that
        // view being in the layout.
        AdView banner = this.bannerAd;
        banner.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdView banner = this.bannerAd;
        // The banner is paused and resumed with the activity so its ad refresh only runs while the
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
