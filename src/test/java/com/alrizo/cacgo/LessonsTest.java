/*
 * Robolectric tests for the three lesson list screens and the two lesson screens they open. A list
 * is started with the "old" and "proBenefitsPurchased" extras and laid out at a fixed size so its
 * rows get view holders. A tapped row yields an intent whose title, "LESSON n" subtitle, asset URL
 * and pro flag are checked. That intent can then start LessonActivity or ChildrenLessonActivity,
 * whose WebPageFragment URL, tabs, banner and menu are checked. Non-pro runs show that an
 * interstitial holds back the lesson until the main looper runs.
 */
package com.alrizo.cacgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrizo.cacgo.ui.lesson.LessonActivity;
import com.alrizo.cacgo.ui.sslChildren.ChildrenLessonActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.alrizo.cacgo.ui.sslChildren.SSLChildrenLessonsList;
import com.alrizo.cacgo.ui.sslEnglish.SSLEnglishLessonsList;
import com.alrizo.cacgo.ui.sslYoruba.SSLYorubaLessensList;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.web.WebPageFragment;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    /**
     * Asset pages are addressed by this prefix plus a relative file name.
     */
    private static final String ASSETS = "file:///android_asset/";
    /**
     * The three list screens share the recyclerView and banner ids, so the same loop checks all of
     * them.
     */
    private static final List<Class<? extends Activity>> LISTS =
            Arrays.asList(SSLEnglishLessonsList.class, SSLYorubaLessensList.class, SSLChildrenLessonsList.class);

    /** Starts a list screen with the extras MainActivity's LessonLauncher puts on it. */
    private static <T extends Activity> T list(Class<T> cls, boolean old, boolean pro) {
        Intent intent = new Intent();
        // "old" is a string extra set only when wanted, while the pro flag is always set.
        if (old) intent.putExtra("old", "true");
        intent.putExtra("proBenefitsPurchased", pro);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Robolectric does not lay out views on its own; without measure and layout,
        // findViewHolderForAdapterPosition returns null. The 4000 px height is meant to cover
        // every row read, up to position 25.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws NullPointerException when the row has no view holder, which fails the test.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the lesson screen the list starts (null when none yet). */
    private static Intent tap(Activity activity, int position) {
        // The list is laid out again on each tap so the row exists after earlier changes.
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when an interstitial shows before the lesson starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String subtitle(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getSubtitle().toString();
    }

    private static void assertLesson(Intent intent, Class<?> cls, String title, int n, String url, boolean pro) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals("LESSON " + n, intent.getStringExtra("subtitle"));
        assertEquals(ASSETS + url, intent.getStringExtra("url"));
        // The default is the opposite of the expected value, so a missing extra fails the check
        // either way.
        assertEquals(pro, intent.getBooleanExtra("pro", !pro));
    }

    @Test
    public void englishAndYorubaListsOpenTheirLessonPages() {
        // The old half-year list maps row 2 to lesson 3 under oldSsl/, giving CAC3.htm and "LESSON
        // 3".
        Activity old = list(SSLEnglishLessonsList.class, true, true);
        assertEquals("CAC SUNDAY SCHOOL LESSONS", old.getTitle().toString());
        assertEquals("JANUARY - JUNE 2021", subtitle(old));
        RecyclerView rv = rows(old);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("1", text(rv, 0, R.id.lessonNumber));
        assertEquals("All Souls belong to God", text(rv, 0, R.id.lessonTitle));
        assertEquals("January 24 & 31", text(rv, 0, R.id.lessonDate));
        assertEquals("God's Ultimate Reign Over All", text(rv, 11, R.id.lessonTitle));
        assertLesson(tap(old, 2), LessonActivity.class, "God in the Administration of Egypt", 3, "oldSsl/CAC3.htm", true);

        // The current list uses root-level pages: row 11 gives CAC12.htm.
        Activity current = list(SSLEnglishLessonsList.class, false, true);
        assertEquals("JULY - DECEMBER 2021", subtitle(current));
        rv = rows(current);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("Love Waxes Cold", text(rv, 2, R.id.lessonTitle));
        assertEquals("Don't allow the unconditional love of Christ that saved you to become ice-cold.",
                text(rv, 2, R.id.lessonSubtitle));
        assertLesson(tap(current, 11), LessonActivity.class, "When Preaching Jesus' Return Becomes Unattractive", 12, "CAC12.htm", true);

        // Yoruba pages add a y suffix: row 0 gives CAC1y.htm.
        Activity yoruba = list(SSLYorubaLessensList.class, false, true);
        rv = rows(yoruba);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("Gbogbo Aye wa di Rudurudu", text(rv, 0, R.id.lessonTitle));
        assertLesson(tap(yoruba, 0), LessonActivity.class, "Gbogbo Aye wa di Rudurudu", 1, "CAC1y.htm", true);
    }

    @Test
    public void proListsShowNoBannerAndNoInterstitial() {
        for (Class<? extends Activity> cls : LISTS) {
            Activity activity = list(cls, false, true);
            assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
            // For pro users the tap starts the lesson directly.
            assertNotNull(tap(activity, 0)); // opens at once: no ad in between
        }
    }

    @Test
    public void nonProListsShowTheBannerAndTheInterstitialBeforeTheLesson() {
        for (Class<? extends Activity> cls : LISTS) {
            Activity activity = list(cls, false, false);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
            // Without pro, the tap shows the loaded interstitial and starts nothing yet.
            assertNull(tap(activity, 1)); // the loaded interstitial shows first
            // Idling runs the ad's show and dismiss, and the dismissal starts the lesson.
            idle(); // shown, then dismissed
            Intent lesson = shadowOf(activity).getNextStartedActivity();
            // The children list sends a 0-based position instead of a subtitle, so row 1 gives 1 +
            // 1 = 2.
            assertEquals("LESSON 2", cls == SSLChildrenLessonsList.class
                    ? "LESSON " + (lesson.getIntExtra("position", -1) + 1) : lesson.getStringExtra("subtitle"));
            assertFalse(lesson.getBooleanExtra("pro", true));
            // A second tap is held back too, showing that a new interstitial was loaded after the
            // first was shown.
            assertNull(tap(activity, 0)); // the next interstitial was loaded after the first was shown
            idle();
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void childrensListOpensTheChildrensLesson() {
        Activity activity = list(SSLChildrenLessonsList.class, false, true);
        assertEquals("Children Sunday School", activity.getTitle().toString());
        assertEquals("JANUARY - DECEMBER 2021", subtitle(activity));
        RecyclerView rv = rows(activity);
        // The children list has 26 rows; the last one is at position 25.
        assertEquals(26, rv.getAdapter().getItemCount());
        assertEquals("In the Midst of Perils, Imitate Godly Examples", text(rv, 25, R.id.lessonTitle));
        Intent intent = tap(activity, 4);
        assertEquals(ChildrenLessonActivity.class.getName(), intent.getComponent().getClassName());
        // The children screen receives the 0-based row index as "position".
        assertEquals(4, intent.getIntExtra("position", -1));
        assertEquals("Judas and the Pain of Greed", intent.getStringExtra("title"));
        assertTrue(intent.getBooleanExtra("pro", false));
    }

    @Test
    public void childrensLessonWithoutPositionShowsSomethingWentWrong() {
        // Without a "position" extra the children screen reports an error toast.
        Robolectric.buildActivity(ChildrenLessonActivity.class, new Intent().putExtra("title", "x")).setup();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the lesson screen with the intent a list started. */
    private static Activity lessonScreen(Activity list, int position) {
        Intent intent = tap(list, position);
        // Children lists open ChildrenLessonActivity; the other lists open LessonActivity.
        Class<? extends Activity> cls = list instanceof SSLChildrenLessonsList
                ? ChildrenLessonActivity.class : LessonActivity.class;
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static WebPageFragment page(Activity activity) {
        // The first fragment in the support manager is taken as the lesson page.
        return (WebPageFragment) ((AppCompatActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    private static String loadedUrl(Activity activity) {
        // The URL checked is the last one loaded into the fragment's webViewLower.
        return shadowOf(page(activity).webViewLower).getLastLoadedUrl();
    }

    @Test
    public void lessonScreenShowsThePageInTabsWithBannerUnlessPro() {
        Activity lesson = lessonScreen(list(SSLEnglishLessonsList.class, true, true), 2);
        assertEquals("God in the Administration of Egypt",
                ((AppCompatActivity) lesson).getSupportActionBar().getTitle().toString());
        assertEquals("LESSON 3", subtitle(lesson));
        // A lesson shows one page in one tab.
        assertEquals(1, ((ViewPager) lesson.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(1, ((TabLayout) lesson.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(ASSETS + "oldSsl/CAC3.htm", loadedUrl(lesson));
        assertEquals(View.GONE, lesson.findViewById(R.id.bannerLayout).getVisibility());

        // Children row 7 gives children/CAC8.htm and "LESSON 8".
        Activity children = lessonScreen(list(SSLChildrenLessonsList.class, false, true), 7);
        assertEquals("Don't give in to Temptation", children.getTitle().toString());
        assertEquals("LESSON 8", subtitle(children));
        assertEquals(ASSETS + "children/CAC8.htm", loadedUrl(children));
        assertEquals(View.GONE, children.findViewById(R.id.bannerLayout).getVisibility());

        Intent notPro = new Intent().putExtra("title", "t").putExtra("subtitle", "LESSON 1")
                .putExtra("url", ASSETS + "CAC1.htm").putExtra("pro", false);
        for (Class<? extends Activity> cls : Arrays.<Class<? extends Activity>>asList(LessonActivity.class, ChildrenLessonActivity.class)) {
            // The copied intent adds position 0 so both screens can start; pro false must give a
            // visible banner holding one standard BANNER AdView.
            Activity activity = Robolectric.buildActivity(cls, new Intent(notPro).putExtra("position", 0)).setup().get();
            ViewGroup banner = activity.findViewById(R.id.bannerLayout);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(1, banner.getChildCount());
            assertEquals(AdSize.BANNER, ((AdView) banner.getChildAt(0)).getAdSize());
        }
    }

    @Test
    public void lessonMenuZoomsTextAndSwitchesLanguage() {
        Activity lesson = lessonScreen(list(SSLEnglishLessonsList.class, false, true), 4);
        int zoom = page(lesson).webViewLower.getSettings().getTextZoom();
        shadowOf(lesson).clickMenuItem(R.id.zoom_in);
        // Each zoom item changes text zoom by 10; one in and two outs end at 10 below the start.
        assertEquals(zoom + 10, page(lesson).webViewLower.getSettings().getTextZoom());
        shadowOf(lesson).clickMenuItem(R.id.zoom_out);
        shadowOf(lesson).clickMenuItem(R.id.zoom_out);
        assertEquals(zoom - 10, page(lesson).webViewLower.getSettings().getTextZoom());

        shadowOf(lesson).clickMenuItem(R.id.language);
        // The language item toggles between the English page and its y-suffixed Yoruba twin.
        assertEquals(ASSETS + "CAC5y.htm", loadedUrl(lesson));
        shadowOf(lesson).clickMenuItem(R.id.language);
        assertEquals(ASSETS + "CAC5.htm", loadedUrl(lesson));

        Activity yoruba = lessonScreen(list(SSLYorubaLessensList.class, false, true), 4);
        shadowOf(yoruba).clickMenuItem(R.id.language);
        // The Yoruba screen starts on CAC5y, so its first toggle loads English.
        assertEquals(ASSETS + "CAC5.htm", loadedUrl(yoruba));
    }
}
