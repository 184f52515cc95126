/*
 * Receives Play Billing callbacks for MainActivity. onPurchasesUpdated checks each returned
 * purchase. For a purchased "pro_benefits" item it shows a success toast, sets
 * proBenefitsPurchased and acknowledges the purchase if that is still needed; other purchases and
 * failed results show a failure toast. onSkuDetailsResponse appends returned SKU details to the
 * activity's skuDetailsList.
 */
package app.handlers;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.List;

import app.dispatch.ConsumeListeners;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, SkuDetailsResponseListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.NO_NEXT_ACTIVITY;
        // Response code 0 is BillingResponseCode.OK. An OK result with a null list still takes the
        // failure branch.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchase state: 1 when purchased, 2 when pending
                if (Intrinsics.areEqual(CollectionsKt.first(purchase.getSkus()), "pro_benefits")
                        && purchase.getPurchaseState() == 1) {
                    Toast.makeText(mainActivity, "Purchase successful. Restart app to remove ads", 0).show();
                    mainActivity.proBenefitsPurchased = true;
                    // The flag and toast are set before acknowledging.
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        BillingClient billingClient = mainActivity.billingClient;
                        // Acknowledgement uses the token of this purchase and the activity's
                        // billingClient; its result goes to ConsumeListeners.DEFAULT.
                        billingClient.acknowledgePurchase(acknowledgeParams, ConsumeListeners.DEFAULT);
                    }
                    continue;
                }
                // Each non-matching purchase shows its own toast, so a list of three unrelated
                // purchases shows three.
                Toast.makeText(mainActivity, "Purchase unsuccessful. Please try again", 0).show();
            }
        } else {
            Toast.makeText(mainActivity, "Purchase unsuccessful. Please try again", 0).show();
        }
    }

    /** Kind 1: the SKU details go into skuDetailsList on the UI thread. */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // A null list leaves skuDetailsList unchanged. addAll is posted to the UI thread unless
        // the callback already runs there.
        if (list != null) {
            activity.runOnUiThread(() -> activity.skuDetailsList.addAll(list));
        }
    }
}
