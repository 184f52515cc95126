package app.handlers;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.List;

import b4.d_2;
import f2.a_2;
import f2.e_2;
import f2.j_2;
import rc.h_2;
import zc.g_2;

public final class PurchaseUpdateListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
    }

    public void onPurchasesUpdated(j_2 billingResult, List list) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.NO_NEXT_ACTIVITY;
        // Only response code 0 with a non-null list is handled; any other result shows the failure
        // toast once.
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchase state: 1 when purchased, 2 when pending
                if (g_2.a(h_2.D(purchase.b()), "pro_benefits")
                        && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    // Raw purchaseState 4 counts as pending; any other value, or none, counts as
                    // purchased.
                    Toast.makeText(mainActivity, "Purchase successful. Restart app to remove ads", 0).show();
                    mainActivity.proBenefitsPurchased = true;
                    // A missing acknowledged field reads as true, so no acknowledgment is sent;
                    // flag and toast are set before acknowledging.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a_2 acknowledgeParams = new a_2();
                        acknowledgeParams.a = purchaseToken;
                        e_2 billingClient = mainActivity.billingClient;
                        billingClient.a(acknowledgeParams, d_2.u);
                    }
                    continue;
                }
                // Shown once for every purchase that is not a purchased pro_benefits item.
                Toast.makeText(mainActivity, "Purchase unsuccessful. Please try again", 0).show();
            }
        } else {
            Toast.makeText(mainActivity, "Purchase unsuccessful. Please try again", 0).show();
        }
    }
}
