package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrizo.cacgo.ui.main.MainActivity;

import app.handlers.PurchaseUpdateListener;
import e7.i3_2;
import app.dispatch.c_2;
import app.dispatch.m0_2;
import app.dispatch.q0_2;
import app.dispatch.r0_2;
import prefs.PrefManager;
import results.ResultHandler;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import t6.uj0;

/**
 * A single Runnable that carries two untyped values and a kind tag. Each constructor fixes kind to
 * the case that casts first and second back to its own parameter types, so a new case needs a
 * constructor with a new kind and a matching cast.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    @Override
    public final void run() {
        // kind selects which captured task body runs with the two stored values
        switch (this.kind) {
            case 0:
                {
                    ArrayList callbacks = (ArrayList) this.first;
                    q0_2 requests = (q0_2) this.second;
                    zc.g_2.f(callbacks, "$callbacks");
                    zc.g_2.f(requests, "$requests");
                    // Each pair's callback gets its own response before any callback in requests.v
                    // runs. Every requests.v entry then receives the whole q0_2.
                    for (Pair pair : (ArrayList<Pair>) callbacks) {
                        m0_2.b_2 callback = (m0_2.b_2) pair.first;
                        Object response = pair.second;
                        zc.g_2.e(response, "pair.second");
                        callback.b((r0_2) response);
                    }
                    for (q0_2.a_2 requestCallback : requests.v) {
                        requestCallback.a(requests);
                    }
                    return;
                }
            case 1:
                {
                    l3.a_2 accessTokenAppId = (l3.a_2) this.first;
                    l3.a0_2 appEvents = (l3.a0_2) this.second;
                    l3.h_2 instance = l3.h_2.a;
                    // The body runs only when e4.a_2.b returns false for l3.h_2.class. Any
                    // Throwable is handed to e4.a_2.a with the same class and not rethrown, so it
                    // never reaches the executing thread.
                    if (!e4.a_2.b(l3.h_2.class)) {
                        try {
                            zc.g_2.f(accessTokenAppId, "$accessTokenAppId");
                            zc.g_2.f(appEvents, "$appEvents");
                            l3.i_2.b(accessTokenAppId, appEvents);
                        } catch (Throwable th) {
                            e4.a_2.a(th, l3.h_2.class);
                        }
                    }
                    return;
                }
            case 2:
                {
                    View view = (View) this.first;
                    m3.e_2 viewController = (m3.e_2) this.second;
                    m3.e_2.a_2 companion = m3.e_2.w;
                    // Same guard as case 1, keyed on m3.e_2.class. Views that are not EditText are
                    // ignored.
                    if (!e4.a_2.b(m3.e_2.class)) {
                        try {
                            zc.g_2.f(view, "$view");
                            zc.g_2.f(viewController, "this$0");
                            if (view instanceof EditText) {
                                viewController.b(view);
                            }
                        } catch (Throwable th) {
                            e4.a_2.a(th, m3.e_2.class);
                        }
                    }
                    return;
                }
            case 3:
                {
                    r3.i_2 billingManager = (r3.i_2) this.first;
                    Runnable runnable = (Runnable) this.second;
                    r3.i_2.b_2 companion = r3.i_2.s;
                    // Same guard as case 1, keyed on r3.i_2.class.
                    if (!e4.a_2.b(r3.i_2.class)) {
                        try {
                            zc.g_2.f(billingManager, "this$0");
                            zc.g_2.f(runnable, "$queryPurchaseHistoryRunnable");
                            // The copy passes a snapshot of r, so later changes to r do not alter
                            // the list handed to e.
                            billingManager.e("inapp", new ArrayList<>(billingManager.r), runnable);
                        } catch (Throwable th) {
                            e4.a_2.a(th, r3.i_2.class);
                        }
                    }
                    return;
                }
            case 4:
                {
                    String queriedEvent = (String) this.first;
                    String buttonText = (String) this.second;
                    zc.g_2.f(queriedEvent, "$queriedEvent");
                    zc.g_2.f(buttonText, "$buttonText");
                    x3.g_2.w.c(queriedEvent, buttonText, new float[0]);
                    return;
                }
            case 5:
                {
                    String appId = (String) this.first;
                    LoginButton loginButton = (LoginButton) this.second;
                    String constant = LoginButton.Q;
                    zc.g_2.f(appId, "$appId");
                    zc.g_2.f(loginButton, "this$0");
                    z3.p_2 configRepository = z3.p_2.a;
                    z3.o_2 config = z3.p_2.h(appId, false);
                    // The config lookup runs on this runnable's thread. Only the result is handed
                    // to the activity's UI thread through c_2.
                    loginButton.getActivity().runOnUiThread(new c_2(loginButton, config));
                    return;
                }
            case 6:
                {
                    JobService jobService = (JobInfoSchedulerService) this.first;
                    JobParameters jobParameters = (JobParameters) this.second;
                    int i = JobInfoSchedulerService.s;
                    // Passing false tells JobScheduler not to reschedule this job.
                    jobService.jobFinished(jobParameters, false);
                    return;
                }
            case 7:
                {
                    Map.Entry entry = (Map.Entry) this.first;
                    na.a_2 event = (na.a_2) this.second;
                    ((na.b_2) entry.getKey()).a(event);
                    return;
                }
            case 8:
                ((w9.k0_2.b_2) this.first).a(((wa.b_2) this.second).a);
                return;
            case 9:
                ((u9.c_2.a_2) this.first).a((String) this.second);
                return;
            case 10:
                {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                    o7.j_2 taskCompletionSource = (o7.j_2) this.second;
                    com.google.firebase.messaging.a_2 messagingCallbacks = FirebaseMessaging.n;
                    Objects.requireNonNull(firebaseMessaging);
                    // Any Exception from a() or from setting the token is routed to u, so the task
                    // completes with a failure. Errors are not caught and escape run.
                    try {
                        String token = firebaseMessaging.a();
                        taskCompletionSource.a.v(token);
                    } catch (Exception e) {
                        taskCompletionSource.a.u(e);
                    }
                    return;
                }
            default:
                {
                    // Reached for kind 11, set only by the (f2.j_2, MainActivity) constructor. An
                    // unlisted kind would also land here and cast first and second to these types.
                    f2.j_2 billingResult = (f2.j_2) this.first;
                    MainActivity mainActivity = (MainActivity) this.second;
                    zc.g_2.f(billingResult, "$billingResult");
                    zc.g_2.f(mainActivity, "this$0");
                    // A code of 0 starts the product and history queries. Any other value skips
                    // billing and falls back to the stored pro_benefits_purchased flag.
                    if (billingResult.a == 0) {
                        ArrayList list = new ArrayList<>();
                        list.add("pro_benefits");
                        // productIds holds a single id, "pro_benefits", so the query asks for no
                        // other product.
                        ArrayList productIds = new ArrayList<>(list);
                        f2.e_2 billingClient = mainActivity.billingClient;
                        // When billingClient is unset, zc.g_2.m is called and throw null raises a
                        // NullPointerException out of run, so neither query starts.
                        if (billingClient == null) {
                            zc.g_2.m("billingClient");
                            throw null;
                        }
                        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(mainActivity, 1);
                        f2.g_2 billingClientImpl = (f2.g_2) billingClient;
                        MainActivity listenerActivity;
                        androidx.emoji2.text.e_2 resultRunnable;
                        // When b() is false the request is not sent. Code 2 is logged with the
                        // f2.s_2.l result, and the same result is posted to the listener's
                        // activity on its UI thread.
                        if (!billingClientImpl.b()) {
                            uj0 eventSink = billingClientImpl.f;
                            f2.j_2 disconnectedResult = f2.s_2.l;
                            eventSink.r(r.a_2.c(2, 8, disconnectedResult));
                            listenerActivity = purchaseUpdateListener.activity;
                            zc.g_2.f(listenerActivity, "this$0");
                            resultRunnable = new androidx.emoji2.text.e_2(disconnectedResult, null, listenerActivity);
                            listenerActivity.runOnUiThread(resultRunnable);
                        } else if (!TextUtils.isEmpty("inapp")) {
                            // A null return from g takes the result from e() and reports it with
                            // code 25, both to the event sink and through runOnUiThread to the
                            // listener's activity.
                            if (billingClientImpl.g(new f2.d0_2(billingClientImpl, "inapp", productIds, purchaseUpdateListener), 30000L, new f2.a0_2(billingClientImpl, purchaseUpdateListener), billingClientImpl.c()) == null) {
                                f2.j_2 timeoutResult = billingClientImpl.e();
                                billingClientImpl.f.r(r.a_2.c(25, 8, timeoutResult));
                                MainActivity timeoutActivity = purchaseUpdateListener.activity;
                                zc.g_2.f(timeoutActivity, "this$0");
                                timeoutActivity.runOnUiThread(new androidx.emoji2.text.e_2(timeoutResult, null, timeoutActivity));
                            }
                        } else {
                            e7.q_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            uj0 eventSink = billingClientImpl.f;
                            f2.j_2 invalidTypeResult = f2.s_2.f;
                            eventSink.r(r.a_2.c(49, 8, invalidTypeResult));
                            listenerActivity = purchaseUpdateListener.activity;
                            zc.g_2.f(listenerActivity, "this$0");
                            resultRunnable = new androidx.emoji2.text.e_2(invalidTypeResult, null, listenerActivity);
                            listenerActivity.runOnUiThread(resultRunnable);
                        }
                        // The history query runs whatever happened to the product query above,
                        // because failures there are only posted to the UI thread and do not stop
                        // this step. Its events carry 9 where the product query's carry 8.
                        f2.e_2 billingClient2 = mainActivity.billingClient;
                        if (billingClient2 == null) {
                            zc.g_2.m("billingClient");
                            throw null;
                        }
                        ResultHandler resultHandler = new ResultHandler(mainActivity);
                        f2.g_2 billingClientImpl2 = (f2.g_2) billingClient2;
                        uj0 historyEventSink;
                        f2.j_2 historyResult;
                        int reason;
                        i3_2 historyEvent;
                        if (!billingClientImpl2.b()) {
                            historyEventSink = billingClientImpl2.f;
                            historyResult = f2.s_2.l;
                            reason = 2;
                            historyEvent = r.a_2.c(reason, 9, historyResult);
                        } else if (!TextUtils.isEmpty("inapp")) {
                            // A non-null return means the query was handed off, so this return
                            // skips the fallback event and resultHandler hears only from the
                            // passed callbacks. A null return takes the code 25 path below.
                            if (billingClientImpl2.g(new f2.n_2(billingClientImpl2, "inapp", resultHandler), 30000L, new f2.b0_2(billingClientImpl2, resultHandler), billingClientImpl2.c()) != null) {
                                return;
                            }
                            historyResult = billingClientImpl2.e();
                            historyEventSink = billingClientImpl2.f;
                            historyEvent = r.a_2.c(25, 9, historyResult);
                        } else {
                            e7.q_2.e("BillingClient", "Please provide a valid product type.");
                            historyEventSink = billingClientImpl2.f;
                            reason = 50;
                            historyResult = f2.s_2.g;
                            historyEvent = r.a_2.c(reason, 9, historyResult);
                        }
                        // Every path that did not submit the history query ends here. One event
                        // goes to the sink, then resultHandler.handle runs directly on the current
                        // thread. The product query instead posts its failures to the UI thread.
                        historyEventSink.r(historyEvent);
                        e7.p_2 listCompanion = e7.f_2.t;
                        resultHandler.handle(historyResult, e7.j_2.w);
                    } else {
                        PrefManager prefManager = mainActivity.prefManager;
                        if (prefManager == null) {
                            zc.g_2.m("prefManager");
                            throw null;
                        }
                        // A missing preference reads as false, which takes the ad-loading branch.
                        if (prefManager.preferences.getBoolean("pro_benefits_purchased", false)) {
                            com.google.android.gms.ads.b_2 banner = mainActivity.banner;
                            if (banner == null) {
                                zc.g_2.m("banner");
                                throw null;
                            }
                            banner.a();
                            mainActivity.proBenefitsPurchased = true;
                            ViewGroup viewGroup = mainActivity.banner;
                            if (viewGroup == null) {
                                zc.g_2.m("banner");
                                throw null;
                            }
                            // 8 is View.GONE, so the hidden banner also gives up its layout space.
                            viewGroup.setVisibility(8);
                        } else {
                            // Each ad load gets its own request built from a new builder. The
                            // interstitial needs interstitialAdLoadCallback already set, or run
                            // ends with an exception.
                            mainActivity.proBenefitsPurchased = false;
                            com.google.android.gms.ads.b_2 banner = mainActivity.banner;
                            if (banner == null) {
                                zc.g_2.m("banner");
                                throw null;
                            }
                            j5.d_2.a_2 bannerRequestBuilder = new j5.d_2.a_2();
                            banner.b(new j5.d_2(bannerRequestBuilder));
                            String adUnitId = AppUtils.getAdUnitId(mainActivity);
                            j5.d_2.a_2 interstitialRequestBuilder = new j5.d_2.a_2();
                            j5.d_2 interstitialRequest = new j5.d_2(interstitialRequestBuilder);
                            s5.b_2 loadCallback = mainActivity.interstitialAdLoadCallback;
                            if (loadCallback == null) {
                                zc.g_2.m("interstitialAdLoadCallback");
                                throw null;
                            }
                            s5.a_2.a(mainActivity, adUnitId, interstitialRequest, loadCallback);
                        }
                    }
                    return;
                }
        }
    }

    public DispatchRunnable(View view, m3.e_2 viewController) {
        kind = 2;
        this.first = view;
        this.second = viewController;
    }

    public DispatchRunnable(JobInfoSchedulerService jobService, JobParameters jobParameters) {
        kind = 6;
        this.first = jobService;
        this.second = jobParameters;
    }

    public DispatchRunnable(FirebaseMessaging firebaseMessaging, o7.j_2 taskCompletionSource) {
        kind = 10;
        this.first = firebaseMessaging;
        this.second = taskCompletionSource;
    }

    /**
     * kind 11 has no case label and runs the default branch.
     */
    public DispatchRunnable(f2.j_2 billingResult, MainActivity mainActivity) {
        kind = 11;
        this.first = billingResult;
        this.second = mainActivity;
    }

    public DispatchRunnable(String appId, LoginButton loginButton) {
        kind = 5;
        this.first = appId;
        this.second = loginButton;
    }

    /**
     * Overloads are picked by static types: a String second argument selects kind 4, a LoginButton
     * selects kind 5.
     */
    public DispatchRunnable(String queriedEvent, String buttonText) {
        kind = 4;
        this.first = queriedEvent;
        this.second = buttonText;
    }

    public DispatchRunnable(ArrayList callbacks, q0_2 requests) {
        kind = 0;
        this.first = callbacks;
        this.second = requests;
    }

    public DispatchRunnable(Map.Entry entry, na.a_2 event) {
        kind = 7;
        this.first = entry;
        this.second = event;
    }

    public DispatchRunnable(l3.a_2 accessTokenAppId, l3.a0_2 appEvents) {
        kind = 1;
        this.first = accessTokenAppId;
        this.second = appEvents;
    }

    public DispatchRunnable(r3.i_2 billingManager, Runnable runnable) {
        kind = 3;
        this.first = billingManager;
        this.second = runnable;
    }

    public DispatchRunnable(u9.c_2.a_2 listener, String value) {
        kind = 9;
        this.first = listener;
        this.second = value;
    }

    public DispatchRunnable(w9.k0_2.b_2 callback, wa.b_2 payload) {
        kind = 8;
        this.first = callback;
        this.second = payload;
    }
}
