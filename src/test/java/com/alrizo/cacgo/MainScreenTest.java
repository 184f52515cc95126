/*
 * Drives the signed-in main screen under Robolectric and checks what it shows and starts:
 * greetings, verse of the day, book lists, booklet cards, chat sheet, menu, rating dialog and the
 * pro upgrade. Every test begins in signIn, which creates an account and its Users_Chat record. It
 * then calls start() to build the activity and run the main looper until queued work is done.
 * Helpers read database values and drive dialogs and the popup menu, idling the same looper after
 * each action so callbacks land before assertions. Tests that shift the default time zone or
 * locale rely on restore to put back the values captured when the class loads.
 */
package com.alrizo.cacgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.booklet.LivingWaterAdapter;
import app.handlers.BillingSetupListener;
import app.handlers.PurchaseUpdateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.PrefManager;
import results.ResultHandler;
import com.alrizo.cacgo.login.GoogleSignInActivity;
import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity;
import com.alrizo.cacgo.ui.main.MainActivity;
import com.alrizo.cacgo.ui.sslEnglish.SSLEnglishLessonsList;
import com.alrizo.cacgo.ui.sslYoruba.SSLYorubaLessensList;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** MainActivity with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured once when the class loads, before any test alters the defaults, so restore can put
     * them back after each test.
     */
    static final TimeZone ZONE = TimeZone.getDefault();
    static final Locale LOCALE = Locale.getDefault();
    Application app;
    String uid;

    /** The geocoder answers every location with PLACE. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static because Robolectric creates the shadow instance, so the test sets this before
         * building the activity.
         */
        static List<Address> place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return place;
        }
    }

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTests();
        FirebaseDatabase.clearForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("id", uid);
        user.put("username", "Ada");
        user.put("imageURL2", "http://img.example/ada.png");
        FirebaseDatabase.getInstance().getReference("Users_Chat").child(uid).setValue(user);
        // Lets the record write finish before any test builds the activity; unknownUser shows that
        // the screen needs this record when it starts.
        idle();
    }

    @After
    public void restore() {
        TimeZone.setDefault(ZONE);
        Locale.setDefault(LOCALE);
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks have run before the next
     * assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then lets work queued during those steps complete.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Registers a one-shot listener, runs the looper so it fires, and returns the snapshot value:
     * a Map for a node, a leaf value for a field, or null when the path holds nothing or the read
     * is cancelled. The one-element array lets the anonymous listener hand back a result the
     * method can return.
     */
    Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        idle();
        return value[0];
    }

    /** Shifts the default time zone so that the local hour now is the given one. */
    static void hour(int h) {
        // Example: with the UTC hour at 20 and h = 8, (8 - 20 + 24) % 24 = 12, so the zone becomes
        // GMT+12:00 and the local hour is 8. Adding 24 keeps the offset between 0 and 23 when h is
        // below the UTC hour. Minutes are ignored, and this must run before start() so the
        // activity reads the new default.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (h - utc + 24) % 24)));
    }

    static AlertDialog alert() {
        // Returns the most recent dialog of any kind. The cast fails if that dialog is not an
        // androidx AlertDialog, so call this right after the action that shows one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        // which is one of the DialogInterface BUTTON_ constants. getButton returns null for a
        // button the dialog did not set, and the idle runs any work the click posts.
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void locationSavedAsPlace() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.6);
        fix.setLongitude(3.3);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.US);
        address.setLocality("Ikeja");
        address.setAdminArea("Lagos");
        address.setCountryName("Nigeria");
        PlaceGeocoder.place = Collections.singletonList(address);
        start();
        assertEquals("Ikeja in Lagos, Nigeria", read("Users_Chat/" + uid + "/imageURL"));
        GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        assertEquals("Ikeja in Lagos, Nigeria", ((TextView) signIn.findViewById(R.id.imghold)).getText().toString());
    }

    @Test
    public void morningGreetingAndName() {
        // Each greeting test sets the local hour before start(), because the greeting is chosen
        // when the activity is created; hours 8, 14 and 22 give morning, afternoon and evening.
        hour(8);
        MainActivity a = start();
        assertEquals("Good Morning,", text(a, R.id.wishTV));
        // Comes from the username that signIn stored.
        assertEquals("Ada", text(a, R.id.nameTV));
    }

    @Test
    public void afternoonGreeting() {
        hour(14);
        assertEquals("Good Afternoon,", text(start(), R.id.wishTV));
    }

    @Test
    public void nightGreeting() {
        hour(22);
        assertEquals("Good Evening,", text(start(), R.id.wishTV));
    }

    @Test
    public void unknownUser() {
        // Drops the record that signIn wrote, so the user is signed in but has no Users_Chat
        // entry, and the screen reports this with a toast.
        FirebaseDatabase.clearForTests();
        start();
        assertEquals("Can't find this user's info.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verseOfTheDay() {
        MainActivity a = start();
        // The expected texts use the same default locale and clock as the activity, so they match
        // on whatever day the test runs.
        String day = new SimpleDateFormat("d MMM", Locale.getDefault()).format(Calendar.getInstance().getTime());
        assertEquals("Verse of the day, " + day, text(a, R.id.verseTV));
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                text(a, R.id.verseDateTV));
        assertEquals(View.VISIBLE, a.findViewById(R.id.verseLayout).getVisibility());
    }

    @Test
    public void noVerseToday() {
        // The key's month follows the locale: under French no entry of res/raw/verses matches.
        Locale.setDefault(Locale.FRANCE);
        assertEquals(View.GONE, start().findViewById(R.id.verseLayout).getVisibility());
    }

    @Test
    public void booksOpenListsAfterTheAd() {
        MainActivity a = start();
        RecyclerView books = a.findViewById(R.id.recyclerView);
        // Five book entries, and the ad object is present for the first click, unlike the second
        // click below.
        assertEquals(5, books.getAdapter().getItemCount());
        assertNotNull(a.interstitialAd);
        // findViewHolderForAdapterPosition returns only rows RecyclerView has laid out, so the
        // test clicks rows that are on screen after setup.
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SSLEnglishLessonsList.class.getName(), next.getComponent().getClassName());
        // Each default passed here is the opposite of the expected value, so the assertion fails
        // if the extra is missing rather than set.
        assertTrue(next.getBooleanExtra("old", false));
        assertFalse(next.getBooleanExtra("proBenefitsPurchased", true));
        // With no ad object the click starts the Yoruba list at once, with no idle in between.
        a.interstitialAd = null;
        books.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(SSLYorubaLessensList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchWords() {
        RecyclerView words = start().findViewById(R.id.recyclerView_WW);
        // Thirty-three watch-word rows; row 0 is read because it is laid out after setup and
        // therefore has a holder.
        assertEquals(33, words.getAdapter().getItemCount());
        View row = words.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1989", ((TextView) row.findViewById(R.id.bookYear)).getText().toString());
        assertEquals("PSALM 68:1", ((TextView) row.findViewById(R.id.bookEdition)).getText().toString());
    }

    @Test
    public void bookletCardOpensLivingWater() {
        MainActivity a = start();
        // The booklet pager's adapter exposes its card views. Card 0 is scaled to 1.1 within a
        // tolerance of 0.01, and clicking card 1 passes that booklet's key, title and subtitle to
        // the Living Water screen as extras.
        LivingWaterAdapter cards = (LivingWaterAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(10, cards.getCount());
        assertEquals(1.1f, cards.getCardView(0).getScaleX(), 0.01f);
        cards.getCardView(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CACLivingWaterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("liv2018b", next.getStringExtra("external"));
        assertEquals("LIVING WATER DAILY GUIDE", next.getStringExtra("titu"));
        assertEquals("Jul - Dec 2018", next.getStringExtra("sub"));
    }

    @Test
    public void offlineBookletCard() {
        // Clearing the active network before start() makes the screen see no connection, so a card
        // click shows the toast and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity a = start();
        ((LivingWaterAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getCardView(0).performClick();
        assertEquals("Sorry, Internet connection is required to view this booklet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void accessDeniedCards() {
        MainActivity a = start();
        ViewPager pager = a.findViewById(R.id.viewPager3);
        // The guides pager holds eight cards. Jumping to page 6 without animation has the pager
        // build that page and its neighbours, so cards 5 and 6 exist when their launch buttons are
        // clicked.
        assertEquals(8, pager.getAdapter().getCount());
        pager.setCurrentItem(6, false);
        app.booklet.SundaySchoolAdapter guides = (app.booklet.SundaySchoolAdapter) pager.getAdapter();
        guides.getCardView(6).findViewById(R.id.launch).performClick();
        // Card 6 answers with a dialog that the negative button only dismisses. Card 5's dialog
        // leads to a bottom sheet through its positive button.
        AlertDialog denied = alert();
        assertTrue(denied.isShowing());
        press(denied, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(denied.isShowing());
        guides.getCardView(5).findViewById(R.id.launch).performClick();
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void pamphletCardsDownloadPdf() {
        MainActivity a = start();
        app.booklet.SundaySchoolAdapter guides = (app.booklet.SundaySchoolAdapter) ((ViewPager) a.findViewById(R.id.viewPager3)).getAdapter();
        guides.getCardView(0).findViewById(R.id.launch).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        // Card 0 queues exactly one DownloadManager request. Its id is read from the first row of
        // an unfiltered query, which works because nothing else is queued in this test.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals("https://booklets.example/lwy2022a.pdf", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        // The network is dropped after start, yet clicking card 3 still shows the connection
        // toast, so the check happens at click time.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        guides.getCardView(3).findViewById(R.id.launch).performClick();
        assertEquals("Sorry, Internet connection is required to finish this process", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatSheet() {
        MainActivity a = start();
        // The chat button shows a bottom sheet whose options start screens in other apps.
        a.findViewById(R.id.chat).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.whatsapp).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("whatsapp"));
        // With activity checks on, Robolectric throws when no installed activity handles a started
        // intent. No app answers the next option's intent, so it takes its not-installed path: a
        // toast and then a dialog.
        shadowOf(app).checkActivities(true);
        sheet.findViewById(R.id.cacmobile).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please ensure that you have the CAC Mobile App"));
        // Checks are turned off again so that the intent started by the dialog's positive button
        // is recorded instead of throwing.
        shadowOf(app).checkActivities(false);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.godhasdoneitagain.cacmobileapp", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the popup through the menu icon, then calls its item listener directly with the item
     * looked up by id. The item must exist in the menu, or null is passed to the listener.
     */
    static void menu(MainActivity a, int item) {
        a.findViewById(R.id.menuIcon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void menuDonateAndPrivacy() {
        MainActivity a = start();
        menu(a, R.id.donate);
        AlertDialog donate = alert();
        TextView message = donate.findViewById(android.R.id.message);
        assertEquals("Thank you for supporting this app.", message.getText().toString());
        assertTrue(message.isTextSelectable());
        menu(a, R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.downlaod).performClick();
        assertEquals("com.godhasdoneitagain.cacmobileapp", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void signOut() {
        MainActivity a = start();
        // Sign-out goes through a confirm dialog. Its positive button signs the user out, starts
        // the sign-in screen and finishes the activity.
        menu(a, R.id.sign_out);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(GoogleSignInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialog() {
        MainActivity a = start();
        // Back opens the rating dialog. Negative only dismisses it, and neutral keeps the activity
        // open. Positive stores asked_rating and opens the app's store page. Once that flag is
        // set, back finishes the activity.
        a.onBackPressed();
        AlertDialog rate = alert();
        press(rate, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(rate.isShowing());
        a.onBackPressed();
        press(alert(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.prefManager.preferences.getBoolean("asked_rating", false));
        assertEquals("market://details?id=com.alrizo.cacgo", shadowOf(a).getNextStartedActivity().getDataString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Pro upgrade: billing answers unavailable under Robolectric; only the test's own calls deliver purchases.
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    /**
     * A pro_benefits purchase record in the billing library's JSON form, not yet acknowledged;
     * otherPurchaseUpdate reuses it with another product id.
     */
    static final String PRO = "{\"productId\":\"pro_benefits\",\"purchaseToken\":\"tok\",\"purchaseState\":0,\"acknowledged\":false}";

    @Test
    public void setupFailsWithoutFlag_showsAds() {
        // With no stored flag the screen treats the user as free: the banner is visible and an
        // interstitial is loaded.
        MainActivity a = start();
        assertFalse(a.proBenefitsPurchased);
        assertEquals(View.VISIBLE, a.banner.getVisibility());
        assertNotNull(a.interstitialAd);
    }

    @Test
    public void setupFailsWithStoredFlag() {
        // commit writes synchronously, so the flag is in preferences before the activity reads it
        // at start.
        new PrefManager(app).editor.putBoolean("pro_benefits_purchased", true).commit();
        MainActivity a = start();
        assertTrue(a.proBenefitsPurchased);
        assertEquals(View.GONE, a.banner.getVisibility());
    }

    @Test
    public void setupOkThenProInHistory() throws Exception {
        MainActivity a = start();
        // Hands the OK result to the listeners by hand. Setup leaves the SKU list empty. A history
        // record for pro_benefits then sets the field, saves the flag to preferences and hides the
        // banner.
        new BillingSetupListener(a).onBillingSetupFinished(OK);
        idle();
        assertTrue(a.skuDetailsList.isEmpty());
        new ResultHandler(a).onPurchaseHistoryResponse(OK, Collections.singletonList(new PurchaseHistoryRecord(PRO, "sig")));
        idle();
        assertTrue(a.proBenefitsPurchased);
        assertTrue(a.prefManager.preferences.getBoolean("pro_benefits_purchased", false));
        assertEquals(View.GONE, a.banner.getVisibility());
    }

    @Test
    public void removeAdsWithoutSkuDetails() {
        // With no SKU details loaded, remove ads shows only a retry toast.
        menu(start(), R.id.remove_ads);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsWithSkuDetailsStartsBilling() throws Exception {
        MainActivity a = start();
        // Delivers one SKU with its price so that the remove-ads dialog can quote it. That dialog
        // is read through the platform AlertDialog shadow, unlike the androidx dialogs used
        // elsewhere. Its positive button starts the billing flow, which fails here and gives the
        // unsuccessful toast.
        new PurchaseUpdateListener(a, 1).onSkuDetailsResponse(OK, Collections.singletonList(
                new SkuDetails("{\"productId\":\"pro_benefits\",\"type\":\"inapp\",\"price\":\"$2.99\"}")));
        idle();
        menu(a, R.id.remove_ads);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("$2.99"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Purchase unsuccessful. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proPurchaseUpdate() throws Exception {
        MainActivity a = start();
        // A pro_benefits purchase sets the field at once, while the toast tells the user that ads
        // go only after a restart.
        new PurchaseUpdateListener(a, 0).onPurchasesUpdated(OK, Collections.singletonList(new Purchase(PRO, "sig")));
        assertEquals("Purchase successful. Restart app to remove ads", ShadowToast.getTextOfLatestToast());
        assertTrue(a.proBenefitsPurchased);
    }

    @Test
    public void otherPurchaseUpdate() throws Exception {
        MainActivity a = start();
        // The same record with another product id counts as failed, and the field stays false.
        new PurchaseUpdateListener(a, 0).onPurchasesUpdated(OK, Collections.singletonList(
                new Purchase(PRO.replace("pro_benefits", "other"), "sig")));
        assertEquals("Purchase unsuccessful. Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(a.proBenefitsPurchased);
    }
}
