/*
 * Robolectric tests for PdfLocalOpener.downloadAndOpen, the History2 PDF viewer and
 * CACLivingWaterActivity. The opener either starts History2 on a local copy at once, or queues a
 * DownloadManager request behind a progress dialog and opens the viewer when the completion
 * broadcast arrives. Tests write real PDFs with PDFBox at the path the opener derives from the
 * URL's last segment. Viewer tests read and write the shared preferences named after the document,
 * which carry the reading position between runs. Living Water tests check which asset page loads,
 * ads and menu actions.
 */
package com.alrizo.cacgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity;
import com.alrizo.cacgo.ui.cacLivingWater.LivingWaterPageFragment;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import app.viewer.PdfLocalOpener;

/** Download and open a booklet, the PDF viewer, Living Water. */
@RunWith(RobolectricTestRunner.class)
public class BookletsTest {
    /**
     * The last path segment, ss2022a.pdf, is the local file name pdfFile() uses, and ss2022a
     * becomes the pdf_name extra and the preferences name.
     */
    private static final String URL = "https://booklets.example/ss2022a.pdf";
    private Context context;

    @Before
    public void setUp() {
        // Both Firebase fakes are reset before each test so no test sees state another test left
        // behind.
        FirebaseAuth.resetForTests();
        FirebaseDatabase.clearForTests();
        context = RuntimeEnvironment.getApplication();
        // FileProvider caches its roots per authority; each test has a new files dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The file sits in the app's external Downloads dir, where the opener is expected to look for
     * a local copy.
     */
    private File pdfFile() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ss2022a.pdf");
    }

    /**
     * Builds a valid PDF of the given number of blank pages and overwrites any earlier file;
     * try-with-resources closes the document after saving.
     */
    private File writePdf(int pages) throws Exception {
        File file = pdfFile();
        // The Downloads dir may not exist yet in a fresh test sandbox; mkdirs returns false when
        // it does exist, which is ignored.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }

    /**
     * Runs every main-looper task that is due, so posted work finishes before the assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Download and open a booklet

    @Test
    public void downloadShowsProgressThenOpensViewerOnCompletion() throws Exception {
        // A bare Activity hosts the call, so nothing but the opener starts screens or dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No file exists at pdfFile() yet, so the opener takes the download route.
        PdfLocalOpener.downloadAndOpen(activity, URL);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        long id;
        // An empty Query matches every download, and the only row is the one just queued; its id
        // is used both to fetch the request and in the faked broadcast.
        try (Cursor cursor = dm.query(new DownloadManager.Query())) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(URL, shadowOf(request).getUri().toString());

        // The PDF is written before completion is signalled, so the opener finds a readable file
        // when it handles the broadcast.
        writePdf(3);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Android hands a receiver the context that registered it (here the activity).
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            // Only receivers whose filter holds ACTION_DOWNLOAD_COMPLETE are called, each with the
            // id of the queued request.
            if (wrapper.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                wrapper.getBroadcastReceiver().onReceive(activity, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }

        // Completion must close the progress dialog before the viewer starts.
        assertFalse(progress.isShowing());
        // getNextStartedActivity consumes the intent; a second call would return null.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(History2.class.getName(), viewer.getComponent().getClassName());
        assertEquals("pdf_local", viewer.getStringExtra("crisis"));
        assertEquals("ss2022a", viewer.getStringExtra("pdf_name"));
        // pdf_url must be the content URI string from the app's FileProvider authority, not a file
        // path, and must match exactly.
        assertEquals(FileProvider.getUriForFile(activity, "com.alrizo.cacgo.provider", pdfFile()).toString(),
                viewer.getStringExtra("pdf_url"));
    }

    @Test
    public void offlineDownloadShowsToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the opener shows a toast and neither queues a download nor starts
        // a screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        PdfLocalOpener.downloadAndOpen(activity, URL);
        assertEquals("Sorry, Internet connection is required to finish this process", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void localCopyOpensViewerAtOnce() throws Exception {
        // Writing the file first makes the opener take the local-copy path.
        writePdf(3);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PdfLocalOpener.downloadAndOpen(activity, URL);
        // A null latest dialog shows that no progress dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(History2.class.getName(), viewer.getComponent().getClassName());
        assertEquals("ss2022a", viewer.getStringExtra("pdf_name"));
    }

    // The PDF viewer

    private ActivityController<History2> startViewer(int pages) throws Exception {
        // The document is passed as a content URI from the same provider the opener uses, with the
        // pdf_local mode.
        File file = writePdf(pages);
        Intent intent = new Intent(context, History2.class)
                .putExtra("crisis", "pdf_local")
                .putExtra("pdf_url", FileProvider.getUriForFile(context, "com.alrizo.cacgo.provider", file).toString())
                .putExtra("pdf_name", "ss2022a");
        ActivityController<History2> controller = Robolectric.buildActivity(History2.class, intent).setup();
        // Idling lets the asynchronous document load finish before the caller inspects the viewer.
        idle();
        return controller;
    }

    @Test
    public void viewerLoadsDocumentAtSavedPageAndSavesOnPause() throws Exception {
        // The position key is the document name plus "position"; commit writes synchronously, so
        // the viewer reads page 5 at start.
        context.getSharedPreferences("ss2022a", Context.MODE_PRIVATE).edit().putInt("ss2022aposition", 5).commit();
        ActivityController<History2> controller = startViewer(12);
        History2 activity = controller.get();
        // After loading, the loading dialog is closed, all 12 pages are known, the saved page is
        // restored, and navigation starts hidden.
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(12, activity.pdfView.getPageCount());
        assertEquals(5, activity.pdfView.getCurrentPage());
        assertFalse(activity.navView.isShown());

        activity.pdfView.jumpTo(8, false);
        // Pausing stores the current page, 8, back under the same key.
        controller.pause();
        assertEquals(8, context.getSharedPreferences("ss2022a", Context.MODE_PRIVATE).getInt("ss2022aposition", 0));
    }

    @Test
    public void longPressRevealsNavigation() throws Exception {
        History2 activity = startViewer(3).get();
        activity.pdfView.performLongClick();
        assertTrue(activity.navView.isShown());
        // Two toasts appear; the fullscreen notice is the latest, and showedToast finds the
        // earlier copy warning.
        assertEquals("Fullscreen deactivated!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Sorry you're not Permitted to copy anything here."));
    }

    @Test
    public void settingsToggleNightAndVerticalAndJumpWithOffset() throws Exception {
        History2 activity = startViewer(12).get();
        // Tapping pdf_top opens the settings sheet, whose total reads "/ 12" for the 12-page file.
        activity.settingsView.findViewById(R.id.pdf_top).performClick();
        assertTrue(activity.settingsSheet.isShowing());
        assertEquals("/ 12", activity.pageTotalView.getText().toString());

        // The night toggle stores true under main_nightstatus in the main_night preferences.
        activity.nightToggle.performClick();
        assertTrue(context.getSharedPreferences("main_night", Context.MODE_PRIVATE).getBoolean("main_nightstatus", false));
        activity.verticalToggle.performClick();
        // Idling runs whatever the vertical toggle posted to the main looper before the preference
        // and the view are checked.
        idle();
        assertTrue(context.getSharedPreferences("main_vert", Context.MODE_PRIVATE).getBoolean("main_vertstatus", false));
        assertFalse(activity.pdfView.isSwipeVertical());

        // "ss20" documents number their pages 6 behind the file's pages.
        activity.pageNumberInput.setText("3");
        // Pressing Enter jumps to the typed number plus the offset: 3 + 6 = 9.
        activity.pageNumberInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(9, activity.pdfView.getCurrentPage());
        // "tss20" documents are 2 behind, though their names hold "ss20" too.
        activity.pdfName = "tss2022a";
        // The field still holds 3, so the tss offset gives 3 + 2 = 5 rather than the ss20 offset's
        // 9.
        activity.pageNumberInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(5, activity.pdfView.getCurrentPage());
    }

    @Test
    public void viewerClosesLoadingDialogWhenTheDocumentFailsToLoad() throws Exception {
        File file = pdfFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, History2.class).putExtra("crisis", "pdf_local")
                .putExtra("pdf_url", Uri.fromFile(file).toString()).putExtra("pdf_name", "ss2022a");
        History2 activity = Robolectric.buildActivity(History2.class, intent).setup().get();
        idle();
        // The loading dialog must close on failure too, not only on success.
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingAndHomeLeaves() throws Exception {
        ActivityController<History2> controller = startViewer(12);
        History2 activity = controller.get();
        // The first back press only reveals navigation.
        activity.onBackPressed();
        assertTrue(activity.navView.isShown());

        // With navigation shown, back asks for confirmation instead of leaving.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and keeps the viewer open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.pdfView.jumpTo(4, false);
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming finishes the viewer and saves the current page, 4, under the document's
        // position key.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(4, context.getSharedPreferences("ss2022a", Context.MODE_PRIVATE).getInt("ss2022aposition", 0));

        History2 second = startViewer(12).get();
        // The nav_home item finishes the viewer without asking.
        second.navView.findViewById(R.id.nav_home).performClick();
        assertTrue(second.isFinishing());
    }

    // Living Water

    private CACLivingWaterActivity startLivingWater(Intent intent) {
        // Idling after setup lets the fragment transaction and the page load posted during
        // creation run.
        CACLivingWaterActivity activity = Robolectric.buildActivity(CACLivingWaterActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private String pageUrl(CACLivingWaterActivity activity) {
        // The page fragment sits in frame_layout, and the URL checked is the last one its WebView
        // loaded.
        LivingWaterPageFragment page = (LivingWaterPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void livingWaterShowsDefaultPageWithBannerAndZoom() {
        CACLivingWaterActivity activity = startLivingWater(new Intent(context, CACLivingWaterActivity.class)
                .putExtra("proBenefitsPurchased", false));
        // Without an "external" extra the activity falls back to the 1-Jan-2021 page, and a
        // non-pro user sees the banner.
        assertEquals("file:///android_asset/1-Jan-2021.html", pageUrl(activity));
        assertEquals("CAC LIVING WATER", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());

        LivingWaterPageFragment page = (LivingWaterPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        int zoom = page.webView.getSettings().getTextZoom();
        // Each zoom step changes text zoom by 10, so zooming in then out returns to the starting
        // value.
        shadowOf(activity).clickMenuItem(R.id.zoom_in);
        assertEquals(zoom + 10, page.webView.getSettings().getTextZoom());
        shadowOf(activity).clickMenuItem(R.id.zoom_out);
        assertEquals(zoom, page.webView.getSettings().getTextZoom());

        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        // The privacy policy item starts an external ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void livingWaterShowsCardPageWithTitleAndNoBannerForPro() {
        CACLivingWaterActivity activity = startLivingWater(new Intent(context, CACLivingWaterActivity.class)
                .putExtra("proBenefitsPurchased", true)
                .putExtra("external", "ss2017a")
                .putExtra("titu", "SUNDAY SCHOOL PAMPHLET")
                .putExtra("sub", "Jan - Jun 2017"));
        // The "external" extra names the asset page, and "titu" and "sub" become the action bar
        // title and subtitle; pro hides the banner.
        assertEquals("file:///android_asset/ss2017a.html", pageUrl(activity));
        assertEquals("SUNDAY SCHOOL PAMPHLET", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Jan - Jun 2017", activity.getSupportActionBar().getSubtitle().toString());
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
    }

    @Test
    public void livingWaterPicksDateAndBackShowsInterstitial() {
        CACLivingWaterActivity activity = startLivingWater(new Intent(context, CACLivingWaterActivity.class)
                .putExtra("proBenefitsPurchased", false));
        shadowOf(activity).clickMenuItem(R.id.pick_date);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(picker.getMinDate());
        // The picker's minimum date falls in 2020, so earlier pages cannot be chosen.
        assertEquals(2020, min.get(Calendar.YEAR));
        picker.updateDate(2020, Calendar.MARCH, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chosen date maps to an asset named day-month-year, with a three-letter month: 15
        // March 2020 gives 15-Mar-2020.html.
        assertEquals("file:///android_asset/15-Mar-2020.html", pageUrl(activity));
        assertEquals("15", activity.dayText);

        assertNotNull(activity.interstitialAd);
        // A one-element array lets the anonymous callback record the event, since captured locals
        // must be effectively final.
        final boolean[] shown = {false};
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        // With an interstitial loaded, the first back press shows the ad instead of finishing.
        activity.onBackPressed();
        idle();
        assertTrue(shown[0]);
        assertFalse(activity.isFinishing());
        // The second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search returning the first DatePicker found, or null when the tree holds none.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DatePicker found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
