/*
 * One listener class serves three main-screen controls, selected by the which code fixed at
 * construction. Code 0 opens the chat sheet. Code 1 builds a popup from main_activity_menu
 * anchored to the tapped view and routes its items to MainMenuClickListener. Any other code opens
 * the companion app.
 */
package home;

import android.view.View;
import android.widget.PopupMenu;

import com.alrizo.cacgo.R;
import com.alrizo.cacgo.ui.main.MainActivity;

import app.handlers.MainMenuClickListener;

/**
 * The main screen's actions, told apart by which: 0 the chat icon (chat sheet), 1 the menu icon
 * (popup of main_activity_menu), 2 CAC Mobile in the chat sheet.
 */
public final class MainActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int which;

    public MainActionClickListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 or 1 falls to the default branch.
        switch (which) {
            case 0:
                activity.showChatSheet();
                break;
            case 1:
                // A new popup is built on every click, anchored to whichever view was tapped.
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.main_activity_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new MainMenuClickListener(activity));
                popup.show();
                break;
            default:
                activity.openCacMobileApp();
        }
    }
}
