/*
 * Click handler that switches scroll orientation: it reads the stored main_vert flag and remembers
 * the current page. It then saves the inverted flag and reloads the PDF in the inverted mode at
 * that page.
 */
package app.viewer;

import android.view.View;

import com.alrizo.cacgo.History2;

public class ToggleVerticalListener implements View.OnClickListener {
    public final History2 activity;

    public ToggleVerticalListener(final History2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.verticalMode = activity.loadBooleanPref("main_vert");
        activity.savedPage = activity.pdfView.getCurrentPage();
        activity.verticalToggle.setChecked(activity.verticalMode);
        activity.saveBooleanPref(!activity.verticalMode, "main_vert");
        activity.loadPdf(!activity.verticalMode, activity.savedPage);
    }
}
