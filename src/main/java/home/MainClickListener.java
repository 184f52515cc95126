/*
 * One listener class serves three taps, selected by which. Code 0 opens the companion app, code 1
 * reuses the menu-icon popup, and any other code opens a chat link in an outside app.
 */
package home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrizo.cacgo.ui.main.MainActivity;

/**
 * The main screen's plain taps, told apart by which: 0 the download button (new booklets come
 * through CAC Mobile), 1 the avatar (the menu, as the menu icon), 2 WhatsApp in the chat sheet.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int which;

    public MainClickListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                activity.openCacMobileApp();
                break;
            case 1:
                // This delegates to MainActionClickListener's case 1, so the avatar and the menu
                // icon open the same popup, here anchored to the avatar.
                new MainActionClickListener(activity, 1).onClick(view);
                break;
            default:
                // If no installed app handles ACTION_VIEW for this link, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=")));
        }
    }
}
