/*
 * Dialog button handler that leaves the viewer: for a PDF opened with crisis extra "pdf_local", it
 * first saves the current page under the PDF name, then triggers back navigation and finishes the
 * activity.
 */
package app.viewer;

import android.content.DialogInterface;

import com.alrizo.cacgo.History2;

public class ExitAfterPdfListener implements DialogInterface.OnClickListener {
    public final History2 activity;

    public ExitAfterPdfListener(final History2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // The intent must carry a crisis extra, since contentEquals is called on it directly.
        if (activity.getIntent().getStringExtra("crisis").contentEquals("pdf_local")) {
            activity.savePagePref(activity.pdfView.getCurrentPage(), activity.getIntent().getStringExtra("pdf_name"));
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.finish();
    }
}
