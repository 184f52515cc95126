/*
 * Billing history listener that turns each PurchaseHistoryRecord back into a Purchase from its
 * original JSON and signature. It then hands the list to TaskRunnable on MainActivity's UI thread.
 * A null record list becomes an empty list, and a JSON parse error is rethrown unchecked.
 */
package results;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.alrizo.cacgo.ui.main.MainActivity;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskRunnable;

/**
 * Purchase history for MainActivity: the records, read as purchases, go to TaskRunnable on the UI
 * thread (no history reads as an empty list).
 */
public class ResultHandler implements PurchaseHistoryResponseListener {

    public final MainActivity activity;

    public ResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            // Null records leave the list empty, so TaskRunnable always receives a list.
            if (records != null) {
                for (PurchaseHistoryRecord record : records) {
                    purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                }
            }
        } catch (JSONException e) {
            // The parse error is wrapped unchecked. The exception leaves the listener and
            // TaskRunnable is not posted.
            throw new IllegalArgumentException(e);
        }
        // The billing library may call this listener off the main thread, so the list is handed
        // over through runOnUiThread.
        activity.runOnUiThread(new TaskRunnable(purchases, activity));
    }
}
