/*
 * Handles the main screen's popup menu by matching the clicked item's id against seven entries:
 * donation info, privacy policy, new booklets, sign-out, feedback, help and removing ads. Dialogs
 * are built on MainActivity, web pages open through VIEW intents, and booklets, help and the pro
 * purchase go through the activity's methods, SKU list and separate listener classes.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;


import com.android.billingclient.api.SkuDetails;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.Objects;

public final class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final MainActivity activity = this.activity;
        final int NO_NEXT_ACTIVITY = MainActivity.NO_NEXT_ACTIVITY;
        // Ids are compared in an if/else chain, so each click runs at most one branch.
        if (item.getItemId() == R.id.donate) {
            final MaterialAlertDialogBuilder donationAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
            donationAlertDialogBuilder.setMessage(activity.getText(R.string.donate_message));
            donationAlertDialogBuilder.setTitle("Donate");
            donationAlertDialogBuilder.setPositiveButton("CLOSE", CloseDialogListener.instance);
            final Dialog donationAlertDialog = donationAlertDialogBuilder.create();
            // The message TextView is looked up only after show(), once the dialog's views exist;
            // making it selectable lets the user copy the donation text.
            donationAlertDialog.show();
            final Window donationDialogWindow = donationAlertDialog.getWindow();
            if (donationDialogWindow != null) {
                final View decorView = donationDialogWindow.getDecorView();
                if (decorView != null) {
                    TextView donationMessageTextView = (TextView)decorView.findViewById(android.R.id.message);
                    if (donationMessageTextView != null) { donationMessageTextView.setTextIsSelectable(true); }
                }
            }
        } else if (item.getItemId() == R.id.privacy_policy) {
            // Starting a VIEW intent with no app to handle it throws, and the catch turns that
            // into a short toast instead of a crash.
            try {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://policy.example/privacy/"));
                activity.startActivity(intent);
            } catch (Exception e) { Toast.makeText(activity, "No browsers found to open privacy policy", Toast.LENGTH_SHORT).show(); }
        } else if (item.getItemId() == R.id.new_booklets) {
            // The booklet action is left entirely to the activity's openCacMobileApp.
            activity.openCacMobileApp();
        } else if (item.getItemId() == R.id.sign_out) {
            final androidx.appcompat.app.AlertDialog.Builder signoutDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            signoutDialogBuilder.setMessage(R.string.logout);
            // The dialog can't be dismissed by Back or an outside tap, so only Yes or No closes
            // it.
            signoutDialogBuilder.setCancelable(false);
            signoutDialogBuilder.setPositiveButton(android.R.string.yes, new DialogActionListener(activity, 2));
            signoutDialogBuilder.setNegativeButton(android.R.string.no, CancelDialogListener.instance);
            signoutDialogBuilder.show();
        } else if(item.getItemId() == R.id.feedback) {
            try {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://forms.example/feedback"));
                activity.startActivity(intent);
            } catch (Exception e) { Toast.makeText(activity, "No browsers found to build form", Toast.LENGTH_SHORT).show(); }
        } else if (item.getItemId() == R.id.help) {
            activity.showChatSheet();
        } else if(item.getItemId() == R.id.remove_ads) {
            // With no product details in skuDetailsList there is nothing to offer, so a toast asks
            // the user to retry instead of opening a dialog.
            if(!activity.skuDetailsList.isEmpty()) {
                for(final SkuDetails proSKU : activity.skuDetailsList) {
                    // Only entries whose getSku() equals "pro_benefits" open a purchase dialog. If
                    // several entries match, one dialog is shown per match.
                    if (Objects.equals(proSKU.getSku(), "pro_benefits")) {
                        // getPrice() yields an empty string when there is no "price" key, so the
                        // message then names no amount.
                        new AlertDialog.Builder(activity)
                                .setTitle("Purchase and Unlock Pro Version")
                                .setMessage("Purchase Pro Version for " + proSKU.getPrice() + " and unlock these features:\n" + "\u2022" + "Remove Ads" + "\n" + "\u2022" + "Offline Reading")
                                .setPositiveButton("Purchase", new PurchaseClickListener(proSKU, activity))
                                .setNegativeButton("Cancel", DismissDialogListener.instance).create().show();
                    }
                }
            } else { Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();}
        }
        // Returning true marks every click as consumed, including ids that none of the branches
        // matched.
        return true;
    }

    public MainMenuClickListener(final MainActivity activity) { this.activity = activity;
    }
}
