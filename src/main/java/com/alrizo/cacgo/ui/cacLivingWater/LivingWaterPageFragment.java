package com.alrizo.cacgo.ui.cacLivingWater;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import bundle.BundleFactory;

import app.web.NoOpLongClickListener;

import com.alrizo.cacgo.R;

public final class LivingWaterPageFragment extends Fragment {

    public WebView webView;
    public String dateArg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.devetion_fragment_layout, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        View foundView = view.findViewById(R.id.webView);
        webView = (WebView)foundView;
        webView.setLongClickable(false);
        webView.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
        webView.setHapticFeedbackEnabled(false);
        Bundle args = getArguments();
        String key = "external";
        // When arguments exist the key becomes "date", matching newInstance; args is read
        // regardless, so the fragment has to be created with arguments.
        if (args != null) {
            key = "date";
        }
        dateArg = args.getString(key);
        // This replaces any earlier listener, so zoom events always reach the most recently
        // created page through the webView it captures.
        CACLivingWaterActivity.zoomListener = new CACLivingWaterActivity.ZoomListener() {
            @Override
            public void adjustZoom(int status) {
                if (status == 1) {
                    WebSettings webSettings = webView.getSettings();
                    // Steps are not clamped; from the default 100 one zoom-in gives 110 and one
                    // zoom-out gives 90.
                    webSettings.setTextZoom(webSettings.getTextZoom() + 10);
                } else {
                    // Every status other than 1, including 2 from the zoom_out item, zooms out.
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setTextZoom(webSettings.getTextZoom() - 10);
                }
            }
        };



        // Append the file extension to the URL
        webView.loadUrl("file:///android_asset/" + dateArg + ".html");
        // Long-press suppression is applied again after loadUrl, matching the settings made at the
        // start.
        webView.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
        webView.setLongClickable(false);


    }

    // Define a new instance method in your Fragment
    public static final LivingWaterPageFragment newInstance(String date) {
        // The "date" key here is the one onViewCreated reads back to build the asset path.
        Bundle args = BundleFactory.of("date", date);
        LivingWaterPageFragment fragment = new LivingWaterPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final int DEFAULT_FLAG = 0;
}
