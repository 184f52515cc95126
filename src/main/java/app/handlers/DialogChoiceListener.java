/*
 * Handles the rate-prompt dialog buttons, choosing the action by the which code fixed at
 * construction. Code 0 records the prompt as done and goes back. Code 1 dismisses the dialog,
 * records it as not done and goes back. Any other code opens the store listing through
 * MainActivity.buildMarketIntent, trying the market scheme first and the web URL second.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.alrizo.cacgo.ui.main.MainActivity;

import prefs.PrefManager;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int which;
    public final MainActivity activity;

    public DialogChoiceListener(MainActivity mainActivity, int i) {
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i2 = MainActivity.NO_NEXT_ACTIVITY;
                PrefManager prefManager = mainActivity.prefManager;
                prefManager.setRatePromptDone(true);
                mainActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i3 = MainActivity.NO_NEXT_ACTIVITY;
                // Only this branch dismisses the dialog explicitly before saving and navigating
                // back.
                dialogInterface.dismiss();
                PrefManager prefManager2 = mainActivity2.prefManager;
                prefManager2.setRatePromptDone(false);
                mainActivity2.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                int i4 = MainActivity.NO_NEXT_ACTIVITY;
                try {
                    mainActivity3.startActivity(mainActivity3.buildMarketIntent("market://details"));
                } catch (ActivityNotFoundException e) {
                    // Runs only when no app handles the market URI. This branch changes no
                    // preference and does not navigate back.
                    mainActivity3.startActivity(mainActivity3.buildMarketIntent("https://play.google.com/store/apps/details"));
                }
                return;
        }
    }
}
