/*
 * Dialog button listener that starts the purchase flow for the SkuDetails it was built with, using
 * the activity's billing client.
 */
package app.handlers;

import android.content.DialogInterface;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.alrizo.cacgo.ui.main.MainActivity;

/** Purchase: starts the billing flow for the SKU; the result reaches PurchaseUpdateListener. */
public final class PurchaseClickListener implements DialogInterface.OnClickListener {
    public final SkuDetails skuDetails;
    public final MainActivity activity;

    public PurchaseClickListener(SkuDetails skuDetails, MainActivity activity) {
        this.skuDetails = skuDetails;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The params are rebuilt on every click from the SkuDetails fixed at construction.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The activity's billing client must already be connected. The purchase outcome arrives
        // later through the purchases listener the client was built with, not here.
        activity.billingClient.launchBillingFlow(activity, params);
    }
}
