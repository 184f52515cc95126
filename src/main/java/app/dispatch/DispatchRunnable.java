/*
 * Holds one of three deferred tasks, picked by a kind code that each constructor fixes along with
 * two untyped values. run switches on that code and casts the two values back to what that
 * constructor took. Kind 0 hands stored responses to their callbacks, then gives the request
 * object to each of its own callbacks. Kind 6 tells a JobService that its job is done. Kind 11
 * acts on a billing result: on success it starts product and purchase-history queries, otherwise
 * it reads a saved purchase flag and either removes the banner or loads banner and interstitial
 * ads.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrizo.cacgo.ui.main.MainActivity;

import android.view.ViewGroup;

import app.handlers.PurchaseUpdateListener;
import app.dispatch.m0_2;
import app.dispatch.q0_2;
import app.dispatch.r0_2;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefManager;
import results.ResultHandler;
import utils.AppUtils;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    /**
     * Declared as Object because its real type depends on kind, and only the constructor paired
     * with that kind may set it.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    @Override
    public final void run() {
        // kind selects which captured task body runs with the two stored values
        switch (this.kind) {
            // Each Pair holds a callback in first and the response meant for it in second, and the
            // response is passed as r0_2.
            case 0:
                {
                    ArrayList callbacks = (ArrayList) this.first;
                    q0_2 requests = (q0_2) this.second;
                    Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                    Intrinsics.checkNotNullParameter(requests, "$requests");
                    for (Pair pair : (ArrayList<Pair>) callbacks) {
                        m0_2.b_2 callback = (m0_2.b_2) pair.first;
                        Object response = pair.second;
                        // A null response throws at this point, after the earlier pairs' callbacks
                        // have already run, so delivery can stop partway through the list.
                        Intrinsics.checkNotNullExpressionValue(response, "pair.second");
                        callback.b((r0_2) response);
                    }
                    // Runs only after every pair is delivered, so these callbacks see requests
                    // after all responses went out.
                    for (q0_2.a_2 requestCallback : requests.v) {
                        requestCallback.a(requests);
                    }
                    return;
                }
            case 6:
                {
                    JobService jobService = (JobService) this.first;
                    JobParameters jobParameters = (JobParameters) this.second;
                    // Passing false as wantsReschedule tells the system not to schedule this job
                    // again.
                    jobService.jobFinished(jobParameters, false);
                    return;
                }
            default:
                {
                    // Reached for kind 11, set only by the (BillingResult, MainActivity) constructor. An
                    // unlisted kind would also land here and cast first and second to these types.
                    BillingResult billingResult = (BillingResult) this.first;
                    MainActivity mainActivity = (MainActivity) this.second;
                    Intrinsics.checkNotNullParameter(billingResult, "$billingResult");
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // Response code 0 is BillingResponseCode.OK, so every other code, failures
                    // included, takes the ad branch.
                    if (billingResult.getResponseCode() == 0) {
                        ArrayList list = new ArrayList<>();
                        list.add("pro_benefits");
                        // A copy of the one-entry list, so the SKU list holds only "pro_benefits".
                        ArrayList productIds = new ArrayList<>(list);
                        BillingClient billingClient = mainActivity.billingClient;
                        // When billingClient is unset, throwUninitializedPropertyAccessException raises an
                        // exception out of run, so neither query starts.
                        if (billingClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(mainActivity, 1);
                        // The "inapp" type limits the lookup to one-time products, and the
                        // listener receives the details asynchronously.
                        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(productIds).setType("inapp").build(), purchaseUpdateListener);
                        // The history query runs whatever happened to the product query above,
                        // because failures there are only posted to the UI thread and do not stop
                        // this step.
                        BillingClient billingClient2 = mainActivity.billingClient;
                        if (billingClient2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                        // The "inapp" purchase history is passed to ResultHandler, which is bound
                        // to the same activity.
                        ResultHandler resultHandler = new ResultHandler(mainActivity);
                        billingClient2.queryPurchaseHistoryAsync("inapp", resultHandler);
                    } else {
                        PrefManager prefManager = mainActivity.prefManager;
                        if (prefManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                            throw null;
                        }
                        // The default of false means a missing key, such as on a first run, counts
                        // as not purchased and loads ads.
                        if (prefManager.preferences.getBoolean("pro_benefits_purchased", false)) {
                            AdView banner = mainActivity.banner;
                            if (banner == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("banner");
                                throw null;
                            }
                            // The ad is destroyed before the view is hidden, and the banner field
                            // is read again for the second step.
                            banner.destroy();
                            // The flag is set only here and in the branch below, from stored
                            // preferences; the OK branch above leaves it unchanged.
                            mainActivity.proBenefitsPurchased = true;
                            ViewGroup viewGroup = mainActivity.banner;
                            if (viewGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("banner");
                                throw null;
                            }
                            // 8 is View.GONE, so the banner leaves the layout and frees its space.
                            viewGroup.setVisibility(8);
                        } else {
                            // Each ad load gets its own request built from a new builder. The
                            // interstitial needs adLoadCallback already set, or run
                            // ends with an exception.
                            mainActivity.proBenefitsPurchased = false;
                            AdView banner = mainActivity.banner;
                            if (banner == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("banner");
                                throw null;
                            }
                            AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
                            banner.loadAd(bannerRequestBuilder.build());
                            // Taken from AppUtils for this activity and used only for the
                            // interstitial; the banner loads with the unit already set on its
                            // view.
                            String adUnitId = AppUtils.getAdUnitId(mainActivity);
                            AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
                            AdRequest interstitialRequest = interstitialRequestBuilder.build();
                            InterstitialAdLoadCallback loadCallback = mainActivity.adLoadCallback;
                            if (loadCallback == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallback");
                                throw null;
                            }
                            // Loads asynchronously, and the result arrives at the activity's
                            // stored callback rather than being returned here.
                            InterstitialAd.load(mainActivity, adUnitId, interstitialRequest, loadCallback);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Sets kind 11, which run reaches through its default branch.
     */
    public DispatchRunnable(BillingResult billingResult, MainActivity mainActivity) {
        kind = 11;
        this.first = billingResult;
        this.second = mainActivity;
    }

    /**
     * Sets kind 6, which finishes the given job.
     */
    public DispatchRunnable(JobService jobService, JobParameters jobParameters) {
        kind = 6;
        this.first = jobService;
        this.second = jobParameters;
    }

    /**
     * Sets kind 0, which expects callbacks to hold Pair elements of a callback and its response.
     */
    public DispatchRunnable(ArrayList callbacks, q0_2 requests) {
        kind = 0;
        this.first = callbacks;
        this.second = requests;
    }
}
