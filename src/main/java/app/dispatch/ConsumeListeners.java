/*
 * One shared acknowledge-purchase listener that ignores the BillingResult it receives.
 */
package app.dispatch;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/** The acknowledgement's answer is not used. */
public final class ConsumeListeners {
    public static final AcknowledgePurchaseResponseListener DEFAULT = billingResult -> { };
}
