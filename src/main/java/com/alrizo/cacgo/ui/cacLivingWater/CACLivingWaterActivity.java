/*
 * Hosts the living-water reading screen. onCreate sets up ads and action bar titles, picks a
 * starting date and hands it to a LivingWaterPageFragment, which loads the matching page. An
 * interstitial ad arrives asynchronously in interstitialAd through InterstitialLoadCallback and is
 * shown once on back press. The banner loads unless the intent reports pro benefits as bought, and
 * it follows the pause, resume and destroy lifecycle. Menu items open a date picker limited to
 * 2020–2021, open a privacy page, or zoom the fragment's WebView through the static zoomListener
 * that the fragment installs.
 */
package com.alrizo.cacgo.ui.cacLivingWater;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.DatePickerListener;
import callbacks.DialogClickListener;
import callbacks.InitializationListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alrizo.cacgo.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import utils.AppUtils;

public final class CACLivingWaterActivity extends AppCompatActivity {


    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    /**
     * The three date parts are kept as text; the date picker uses them only when all three are
     * non-empty, with the month counted from 1.
     */
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";
    /**
     * Set by LivingWaterPageFragment in onViewCreated; the zoom menu items call it without a null
     * check, so the fragment's view must exist first.
     */
    public static ZoomListener zoomListener;
    public boolean proBenefitsPurchased;
    /**
     * Cancelled only in onDestroy, after which it cannot schedule tasks again.
     */
    public final Timer timer = new Timer();

    public interface ZoomListener {
        /**
         * Status 1 zooms in; the fragment treats any other value as zoom out.
         */
        void adjustZoom(int status);
    }


    /**
     * Replace a fragment in the container of the main activity layout
     *
     * @param fragment Fragment to replace the current one with
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // commit throws IllegalStateException once the activity state has been saved; the
        // exception is caught, and the fragment is then simply not shown.
        try {
            transaction.commit();
        } catch (IllegalStateException e) {

        }
    }



    @Override
    public void onBackPressed() {
        // With an ad loaded, back shows it and stays; the ad is used once, so the next back leaves.
        if (interstitialAd != null) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                interstitialAd = null;
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, InitializationListener.INSTANCE);
        setContentView(R.layout.activity_cacliving_water);
        View banner = findViewById(R.id.banner);
        bannerAd = (AdView) banner;
        Intent intent = getIntent();
        // Defaults to true, so an intent without this extra hides the banner rather than loading
        // it.
        proBenefitsPurchased = intent.getBooleanExtra("proBenefitsPurchased", true);

        if (getSupportActionBar() != null) {
            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setTitle(Html.fromHtml("<font color='#ffffff'><small>CAC LIVING WATER</small></font>"));
            mActionBar = getSupportActionBar();
            mActionBar.setSubtitle(Html.fromHtml("<font color='#D8DBDB'><small>JAN 2020 - DEC 2021</small></font>"));
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.interstitial_unit_id2);

        // The ad arrives later through InterstitialLoadCallback, which stores it in
        // interstitialAd, or null if loading fails.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));
        // Runs only if an ad is already set at this point; the dismiss handler then clears it and
        // loads a fresh one with AppUtils's unit id.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback((new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    CACLivingWaterActivity activity = CACLivingWaterActivity.this;
                    activity.interstitialAd = null;
                    InterstitialAd.load(activity, AppUtils.getAdUnitId(activity), adRequest, new InterstitialLoadCallback(CACLivingWaterActivity.this));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }
            }));
        }

        if (!proBenefitsPurchased) {
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(bannerRequest);
        } else {
            bannerAd.destroy();
            // 8 is View.GONE, so the destroyed banner takes no layout space.
            bannerAd.setVisibility(8);
        }
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
        String extraDate;
        // An "external" extra overrides both titles with the "titu" and "sub" extras and supplies
        // the date; without it the page for 1-Jan-2021 opens.
        if (this.getIntent() != null && this.getIntent().getStringExtra("external") != null) {
            if (getSupportActionBar() != null) {
                ActionBar mActionBar = getSupportActionBar();
                mActionBar.setTitle(Html.fromHtml("<font color='#ffffff'><small>" + this.getIntent().getStringExtra("titu") + "</small></font>"));
                mActionBar = getSupportActionBar();
                mActionBar.setSubtitle(Html.fromHtml("<font color='#D8DBDB'><small>" + this.getIntent().getStringExtra("sub") + "</small></font>"));
            }
            extraDate = this.getIntent().getStringExtra("external");
        } else {
            extraDate = "1-Jan-2021";
        }
        LivingWaterPageFragment livingWaterFragment = LivingWaterPageFragment.newInstance(extraDate);
        showFragment(livingWaterFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection ConstantConditions
        switch (item.getItemId()) {
            case R.id.pick_date:
                DatePicker datePicker = new DatePicker(this);

                // The picker is pre-filled only when all three parts are set; DatePicker months
                // start at 0, so month text "3" becomes 2, which is March.
                if (dayText.length() > 0 && monthText.length() > 0 && yearText.length() > 0) {
                    datePicker.init(Integer.parseInt(yearText), (Integer.parseInt(monthText) - 1), Integer.parseInt(dayText), null);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
                try {
                    // Both bounds are fixed literals in the sdf pattern, so the ParseException
                    // branch only guards the checked exception.
                    Date minDate = sdf.parse("2020/01/01 00:00:00");
                    datePicker.setMinDate(minDate.getTime());
                    Date maxDate = sdf.parse("2021/12/31 00:00:00");
                    datePicker.setMaxDate(maxDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                dialogBuilder.setView(datePicker);
                DatePickerListener doneListener = new DatePickerListener(datePicker, this);
                dialogBuilder.setPositiveButton("DONE", doneListener);
                DialogClickListener cancelListener = DialogClickListener.INSTANCE;
                dialogBuilder.setNegativeButton("Cancel", cancelListener);
                dialogBuilder.create().show();

                return true;
            case R.id.privacy_policy:
                // Any exception from startActivity, such as no app able to handle the view intent,
                // ends in a short toast instead of a crash.
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://policy.example/privacy/"));
                    startActivity(i);
                }
                catch(Exception e){
                    Toast.makeText(this, "No browsers found to open privacy policy", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.zoom_in:
                zoomListener.adjustZoom(1);
                return true;

            case R.id.zoom_out:
                zoomListener.adjustZoom(2);
                return true;
        }
        // Items not handled above are also reported as consumed.
        return true;
    }

    /**
     * Maps 1–12 to English three-letter names in the MMM style, for example 3 → "Mar"; any other
     * value gives an empty string.
     */
    public final String getMonthName(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.living_water_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer discards any tasks still scheduled on it.
        timer.cancel();
        bannerAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the banner stops ad refresh while the screen is not visible; onResume restarts
        // it.
        bannerAd.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAd.resume();
    }
}
