/*
 * Full-screen PDF viewer activity that opens the document in the "pdf_url" extra when the "crisis"
 * extra equals "pdf_local". It restores that document's page and the shared vertical and night
 * settings from SharedPreferences, and saves the current page on pause and destroy. onCreate
 * builds the settings bottom sheet, hooks listener classes to its toggles and page input, and
 * starts the first load; onResume reloads through loadPdf from the stored values. A long press or
 * back press reveals the hidden bottom navigation bar, whose home item exits, while banner and
 * interstitial ads load alongside.
 */
package com.alrizo.cacgo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.models.IdNobles;

import consent.ConsentSetup;

import consentstatus.ConsentInfo;
import consentstatus.ConsentListener;

import core.SettingsClickListener;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

import utils.AppUtils;

import app.viewer.ViewerMenuAction;
import app.viewer.CancelDialogListener;
import app.viewer.ExitAfterPdfListener;
import app.viewer.PageJumpKeyListener;
import app.viewer.ToggleNightListener;
import app.viewer.ToggleVerticalListener;

public class History2 extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public PDFView pdfView;
    public BottomNavigationView navView;

    /**
     * Restored from the "main_vert" preference in onCreate and passed directly to swipeHorizontal,
     * so true means pages swipe sideways; the settings toggle shows its inverse.
     */
    public boolean verticalMode = true;
    public boolean nightMode = false;
    /**
     * Page index read in onCreate from the preference keyed by pdf_name; the first load jumps to
     * it.
     */
    public int savedPage = 0;

    /**
     * Created only in the pdf_local branch of onCreate; both load-complete listeners call
     * isShowing on it, so any load through loadPdf needs it to exist already.
     */
    public ProgressDialog loadingDialog;
    public View settingsView;
    public Dialog settingsSheet;
    public ToggleButton verticalToggle;
    public ToggleButton nightToggle;
    public EditText pageNumberInput;
    public TextView pageTotalView;
    /**
     * Set in onCreate from the "pdf_name" extra and used as the key for the saved page position.
     */
    public String pdfName;
    public AdView adView;
    /**
     * Written by the load callbacks and cleared on load failure or after dismissal, so it is null
     * whenever no ad is held.
     */
    public InterstitialAd interstitialAd;
    public int pageOffset = 3;

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the shared exit hook before finishing, the same sequence as the home navigation
        // item.
        ExitHandler.onExit();
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Reloads the document with the given swipe direction and starting page index, rereading night
     * mode from preferences so a change made while paused applies on load; onResume supplies both
     * arguments from preferences.
     */
    public final void loadPdf(boolean vSwipe, final int viewPage){

        Uri pdfUri = Uri.parse(getIntent().getStringExtra("pdf_url"));
        nightMode = loadBooleanPref("main_night");

        PDFView.Configurator configurator = pdfView.fromUri(pdfUri);
        // Spacing here is 5 while the first load in onCreate uses 4, so the gap between pages can
        // differ after a resume.
        configurator.spacing(5);
        configurator.swipeHorizontal(vSwipe);
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Guarded because this reload can finish after the dialog from onCreate has
                // already been dismissed.
                if(loadingDialog.isShowing()) loadingDialog.dismiss();
                //Jump to saved page
                pdfView.jumpTo(viewPage, true);
                pdfView.setNightMode(nightMode);
            }
        });
        configurator.onLongPress(new OnLongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press only acts while the navigation bar is hidden; once the bar is
                // visible, further long presses do nothing.
                if (navView.isShown()) return;
                Toast.makeText(getApplicationContext(), "Sorry you're not Permitted to copy anything here.", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "Fullscreen deactivated!", Toast.LENGTH_LONG).show();
                navView.setVisibility(View.VISIBLE);
            }
        });
        // load starts the asynchronous open; results arrive only through the listeners registered
        // above.
        configurator.load();

    }

    /**
     * Only the home item is handled: it runs the exit hook and finishes; any other item returns
     * false, so the bar does not mark it selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.nav_home:

                            ExitHandler.onExit();
                            finish();

                            return true;
                    }

                    return false;
                }
            };

    @Override
    public void onBackPressed() {


        // Back works in two stages: while the navigation bar is hidden the first press only
        // reveals it, and once visible a press asks for confirmation, with YES handled by
        // ExitAfterPdfListener and NO by CancelDialogListener.
        if (navView.isShown()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to go back ?");
            ExitAfterPdfListener yesListener = new ExitAfterPdfListener(this);
            builder.setPositiveButton("YES", yesListener);
            CancelDialogListener noListener = new CancelDialogListener(this);
            builder.setNegativeButton("NO", noListener);
            builder.create().show();
        } else {
            navView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_book_nav);

        FirebaseDatabase.getInstance().goOnline();

        FirebaseAuth.getInstance();


        pdfView = (PDFView)findViewById(R.id.pdfView);
        navView = findViewById(R.id.nav_view);

        TextView textView = findViewById(R.id.message);

        IdNobles.getInstance(History2.this);


        // Consent is refreshed here and again in onStart; the listener ignores the result.
        ConsentSetup.update(this, new ConsentListener() {
            @Override
            public void onConsentInfoUpdated(ConsentInfo requestParams) {
            }
        });


        AdRequest.Builder builder = new AdRequest.Builder();
        // This request is reused for the interstitial load below and for any reload after that ad
        // is dismissed.
        AdRequest request = builder.build();


        // All PDF-specific setup, including the settings sheet and restored preferences, happens
        // only when the "crisis" extra equals "pdf_local"; otherwise the screen shows only
        // navigation and ads.
        if(getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {

            final String pdfURL = getIntent().getStringExtra("pdf_url");

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(8);
            // Hides the status and navigation bars and lays content out behind them; the immersive
            // flag keeps them hidden until the user swipes from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);

            // Toggle Page Options
            settingsView = getLayoutInflater().inflate(R.layout.pdf_settings, null);
            // The inflated settings layout is hosted in a bottom sheet; the listener classes below
            // receive this activity and reach these views through its public fields.
            settingsSheet = new BottomSheetDialog(History2.this);
            verticalToggle = settingsView.findViewById(R.id.tog_vertical);
            nightToggle = settingsView.findViewById(R.id.tog_night);
            pageNumberInput = settingsView.findViewById(R.id.pg_num);
            pageTotalView = settingsView.findViewById(R.id.pg_tot);
            settingsSheet.setContentView(settingsView);

            // pdf_name is used to tag page position and other settings
            pdfName = getIntent().getStringExtra("pdf_name");

            //Setup the popup menu
            settingsView.findViewById(R.id.pdf_opt)
                    .setVisibility(View.VISIBLE);

            //Restore saved settings
            verticalMode = loadBooleanPref("main_vert");
            nightMode = loadBooleanPref("main_night");
            // For example, pdf_name "book" reads the int "bookposition" from the preferences file
            // "book", or 0 when nothing was saved.
            savedPage = loadIntPref(getIntent().getStringExtra("pdf_name"));
            nightToggle.setChecked(nightMode);
            // The vertical toggle is checked when verticalMode is false, and false makes
            // swipeHorizontal scroll pages vertically, so the toggle's on state means vertical
            // scrolling.
            verticalToggle.setChecked(!verticalMode);

            //Open Settings menu when button is pressed
            settingsView.findViewById(R.id.pdf_top).setOnClickListener(new SettingsClickListener(this));
            verticalToggle.setOnClickListener(new ToggleVerticalListener(this));
            nightToggle.setOnClickListener(new ToggleNightListener(this));
            pageNumberInput.setOnKeyListener(new PageJumpKeyListener(this));


        }

        // Registered outside the pdf_local branch so home navigation works in every mode.
        navView.setOnNavigationItemSelectedListener(navListener);

        //AdMob Banner
        adView = findViewById(R.id.adView);
        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        AdRequest bannerRequest = bannerRequestBuilder.build();
        adView.loadAd(bannerRequest);

        // ViewerMenuAction receives the banner's ad events together with this activity.
        adView.setAdListener(new ViewerMenuAction(this));

        // Shown before the load starts; each load-complete listener dismisses it.
        // A load error dismisses it too.
        if(getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {
            loadingDialog = ProgressDialog.show(History2.this, null, "Loading... please wait");
            Uri pdfUri = Uri.parse(getIntent().getStringExtra("pdf_url"));
            PDFView.Configurator configurator = pdfView.fromUri(pdfUri);
            configurator.spacing(4);
            // Passing verticalMode as the horizontal flag follows the same convention as loadPdf's
            // vSwipe argument.
            configurator.swipeHorizontal(verticalMode);
            configurator.onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    if(loadingDialog.isShowing()) loadingDialog.dismiss();
                    //Jump to saved page
                    pdfView.jumpTo(savedPage, false);
                    pdfView.setNightMode(nightMode);
                }
            });
            configurator.onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    // Dismissed without the isShowing check, so a failed open still clears the
                    // spinner.
                    loadingDialog.dismiss();
                }
            });
            configurator.onLongPress(new OnLongPressListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    if (navView.isShown()) return;
                    Toast.makeText(getApplicationContext(), "Sorry you're not Permitted to copy anything here.", Toast.LENGTH_SHORT).show();
                    navView.setVisibility(View.VISIBLE);
                }
            });
            configurator.load();
        }

        // Uses the request built at the start of onCreate; the ad is shown over the viewer as soon
        // as it loads.
        InterstitialAd.load(History2.this, AppUtils.getAdUnitId(History2.this), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                if (interstitialAd != null) {
                    InterstitialAd interstitialAd1 = ad;
                    interstitialAd1.show(History2.this);
                }
            }
        });

        // Evaluated right after the asynchronous load call, so it sees whatever the field held
        // before this request returns; when set, dismissing that ad clears the field and loads and
        // shows another.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    InterstitialAd.load(History2.this, AppUtils.getAdUnitId(History2.this), request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            adError.getDomain(), adError.getCode(), adError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;

                            if (interstitialAd != null) {
                                InterstitialAd interstitialAd1 = ad;
                                interstitialAd1.show(History2.this);
                            }
                        }
                    });


                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        ConsentSetup.update(this, new ConsentListener() {
            @Override
            public void onConsentInfoUpdated(ConsentInfo requestParams) {
            }
        });


        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();


        // Unlike the load in onCreate, this one only stores the ad and does not show it.
        InterstitialAd.load(History2.this, AppUtils.getAdUnitId(History2.this), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

            }
        });

        // When an ad is already held, its dismissal clears the field and loads a replacement
        // without showing it.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    InterstitialAd.load(History2.this, AppUtils.getAdUnitId(History2.this), request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            adError.getDomain(), adError.getCode(), adError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }
                    });


                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
        }

    }


    //Save booleans like options
    public void saveBooleanPref(boolean value, String key){
        // Each key gets its own preferences file named after the key, with the value stored under
        // the key plus "status"; "main_night" becomes "main_nightstatus" in the file "main_night".
        // commit writes synchronously before returning.
        SharedPreferences preferences = getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key+"status", value);
        editor.commit();
    }

    public boolean loadBooleanPref(String key){
        SharedPreferences preferences = getSharedPreferences(key,MODE_PRIVATE);
        // Defaults to false when nothing was saved, so the vertical and night options both start
        // off.
        return preferences.getBoolean(key+"status", false);
    }

    public int loadIntPref(String pdfname){
        SharedPreferences preferences = getSharedPreferences(pdfname,MODE_PRIVATE);
        return preferences.getInt(pdfname+"position", 0);
    }

    public void savePagePref(int value, String pdfname){
        SharedPreferences preferences = getSharedPreferences(pdfname, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Uses the same file and entry naming as loadIntPref, so a page saved under a name is read
        // back under that name.
        editor.putInt(pdfname+"position", value);
        editor.commit();
    }

    @Override
    public void onDestroy() {

        if(getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {
            // Saves the page again before teardown; onPause has normally stored the same position
            // just before.
            savePagePref(pdfView.getCurrentPage(), getIntent().getStringExtra("pdf_name"));
        }

        if (adView!=null) adView.destroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (loadingDialog != null) loadingDialog.dismiss();


        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {
            // Saving on pause lets the reload in onResume reopen at the page the user left.
            savePagePref(pdfView.getCurrentPage(), getIntent().getStringExtra("pdf_name"));
        }

        if (adView!=null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {
            // Runs on every resume, including the first one after onCreate's own load, and both
            // loads start from the stored page and swipe setting.
            loadPdf(loadBooleanPref("main_vert"), loadIntPref(getIntent().getStringExtra("pdf_name")));
        }

        // Resumes the banner that onPause paused.
        if (adView!=null) adView.resume();
    }
}
