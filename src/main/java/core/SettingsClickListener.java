/*
 * Click listener that refreshes the page-total label and opens the viewer's settings sheet.
 */
package core;

import android.view.View;

import com.alrizo.cacgo.History2;

/** Shows the viewer's settings sheet with the document's page total. */
public class SettingsClickListener implements View.OnClickListener {
    public final History2 activity;

    public SettingsClickListener(final History2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The count is read on every click, so it matches the document loaded at that moment. A
        // 12-page document shows "/ 12".
        activity.pageTotalView.setText("/ " + activity.pdfView.getPageCount());
        activity.settingsSheet.show();
    }
}
