/*
 * Click handler that flips night mode: it reads the stored main_night flag, sets the toggle and
 * PDF view to its inverse, saves that inverse and reloads the pages so they redraw.
 */
package app.viewer;

import android.view.View;

import com.alrizo.cacgo.History2;

public class ToggleNightListener implements View.OnClickListener {
    public final History2 activity;

    public ToggleNightListener(final History2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.nightMode = activity.loadBooleanPref("main_night");
        activity.nightToggle.setChecked(!activity.nightMode);
        activity.pdfView.setNightMode(!activity.nightMode);
        activity.saveBooleanPref(!activity.nightMode, "main_night");
        activity.pdfView.loadPages();
    }
}
