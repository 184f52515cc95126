package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import app.adrequest.AdLoadRequest;
import app.async.ResultHolder;
import app.billing.AcknowledgeRequest;
import app.billing.BillingConnection;
import app.buffering.EventBuffer;
import app.config.Config;
import app.config.ConfigRepository;
import app.deferred.DeferredFlags;
import app.deferred.DeferredProvider;
import app.deferred.UnsetProvider;
import app.events.EventLogger;
import app.helpers.PurchaseUtils;
import app.images.BitmapSource;
import app.indexing.EventIndexer;
import app.interstitial.InterstitialAdLoader;
import app.interstitial.InterstitialCallback;
import app.login.LoginHeartbeat;
import app.messaging.MessageChannel;
import app.provider.DeferredValue;
import app.provider.ValueProvider;
import app.safety.CrashShield;
import app.storage.PrefManager;
import utils.AppUtils;

import com.android.billingclient.api.Purchase;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.b_2;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * A general-purpose Runnable that performs one of several operations.
 * The 'kind' field selects which operation to perform.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Hand the callback to the worker
                Worker worker = (Worker) target;
                WorkItem.ReadyCallback readyCallback = (WorkItem.ReadyCallback) payload;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                worker.execute(readyCallback);
                break;

            case 1:
                // Dispatch request completion to callback
                RequestQueue.RequestCallback requestCallback = (RequestQueue.RequestCallback) target;
                Request request = (Request) payload;
                int serial = Request.serial;
                Intrinsics.checkNotNullParameter(requestCallback, "$callback");
                Intrinsics.checkNotNullParameter(request, "this$0");
                ((RequestQueue.Deliverer) requestCallback).deliver(request.code, request.body, request.error);
                break;

            case 2:
                // Detect library presence and log initialization event
                Context context = (Context) target;
                EventLogger eventLogger = (EventLogger) payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(eventLogger, "$logger");
                Bundle bundle = new Bundle();
                String[] classNames = new String[]{
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                };
                String[] props = new String[]{
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                };
                int bitmask = 0;
                int i = 0;
                while (true) {
                    int next = i + 1;
                    String className = classNames[i];
                    String propKey = props[i];
                    try {
                        Class.forName(className);
                        bundle.putInt(propKey, 1);
                        bitmask |= 1 << i;
                    } catch (ClassNotFoundException ignored) {
                    }
                    if (next > 10) break;
                    i = next;
                }
                SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply();
                    eventLogger.logEvent("fb_sdk_initialize", null, bundle);
                }
                break;

            case 3:
                // Buffer events for later delivery
                Integer eventCode = (Integer) target;
                List events = (List) payload;
                Intrinsics.checkNotNullParameter(events, "$processedEvents");
                if (!PurchaseUtils.contains(EventBuffer.blockedEvents, eventCode)) {
                    EventBuffer buffer = EventBuffer.INSTANCE;
                    if (PurchaseUtils.contains(EventBuffer.allowedEvents, eventCode)) {
                        if (EventBuffer.pendingCount >= 5) {
                            buffer.getEvents().clear();
                            EventBuffer.pendingCount = 0;
                        } else {
                            buffer.getEvents().addAll(0, events);
                            EventBuffer.pendingCount++;
                        }
                    }
                }
                break;

            case 4:
                // Schedule periodic indexing timer
                EventIndexer indexer = (EventIndexer) target;
                TimerTask task = (TimerTask) payload;
                EventIndexer.Holder indexerHolder = EventIndexer.instance;
                if (!CrashShield.isObjectCrashing(EventIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        Intrinsics.checkNotNullParameter(task, "$indexingTask");
                        try {
                            Timer cur = indexer.timer;
                            if (cur != null) {
                                cur.cancel();
                            }
                            indexer.previousState = null;
                            Timer newTimer = new Timer();
                            newTimer.scheduleAtFixedRate(task, 0L, 1000L);
                            indexer.timer = newTimer;
                        } catch (Exception e) {
                            Log.e(EventIndexer.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, EventIndexer.class);
                    }
                }
                break;

            case 5:
                // Deliver config to callback
                ConfigRepository.Callback configCallback = (ConfigRepository.Callback) target;
                Config config = (Config) payload;
                ConfigRepository repo = ConfigRepository.INSTANCE;
                configCallback.onConfig(config);
                break;

            case 6:
                // Log login heartbeat event
                LoginHeartbeat heartbeat = (LoginHeartbeat) target;
                Bundle heartbeatBundle = (Bundle) payload;
                LoginHeartbeat.Companion companion = LoginHeartbeat.instance;
                if (!CrashShield.isObjectCrashing(LoginHeartbeat.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(heartbeat, "this$0");
                        Intrinsics.checkNotNullParameter(heartbeatBundle, "$bundle");
                        heartbeat.logger.log("fb_mobile_login_heartbeat", heartbeatBundle);
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, LoginHeartbeat.class);
                    }
                }
                break;

            case 7:
                // Apply button state from config
                LoginButton loginButton = (LoginButton) target;
                Config loginConfig = (Config) payload;
                String TAG = LoginButton.Q;
                Intrinsics.checkNotNullParameter(loginButton, "this$0");
                if (!CrashShield.isObjectCrashing(loginButton) && loginConfig != null) {
                    try {
                        if (loginConfig.enabled && loginButton.getVisibility() == 0) {
                            loginButton.h(loginConfig.message);
                        }
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, loginButton);
                    }
                }
                break;

            case 8:
                // Resolve deferred provider with provided delegate
                DeferredProvider deferredProvider = (DeferredProvider) target;
                ValueProvider delegate = (ValueProvider) payload;
                int flags = DeferredFlags.mask;
                if (deferredProvider.delegate != UnsetProvider.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler consumer;
                synchronized (deferredProvider) {
                    consumer = deferredProvider.deferred;
                    deferredProvider.deferred = null;
                    deferredProvider.delegate = delegate;
                }
                consumer.handle(delegate);
                break;

            case 9:
                // Notify listener
                MessageChannel.Listener listener = (MessageChannel.Listener) target;
                String message = (String) payload;
                listener.onEvent(message);
                break;

            case 10:
                // Load bitmap and set result or error
                BitmapSource bitmapSource = (BitmapSource) target;
                ResultHolder holder = (ResultHolder) payload;
                Objects.requireNonNull(bitmapSource);
                try {
                    Bitmap bitmap = bitmapSource.loadBitmap();
                    holder.task.setResult(bitmap);
                } catch (Exception e) {
                    holder.task.setException(e);
                }
                break;

            default:
                // Default case: handle purchase updates and ad loading on main activity
                List purchasesList = (List) target;
                MainActivity activity = (MainActivity) payload;
                Intrinsics.checkNotNullParameter(purchasesList, "$purchasesList");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String adUnitId;
                AdLoadRequest adRequest;
                InterstitialCallback loadCallback;

                if (!purchasesList.isEmpty()) {
                    // Process each purchase: update state and acknowledge if needed
                    activity.proBenefitsPurchased = false;
                    int size = purchasesList.size();
                    for (int idx = 0; idx < size; idx++) {
                        Object productId = PurchaseUtils.getProductId(((Purchase) purchasesList.get(idx)).b());
                        if (Intrinsics.areEqual(productId, "pro_benefits")) {
                            // Determine purchased state: any state other than 4 counts as purchased
                            boolean state = (((Purchase) purchasesList.get(idx)).c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1;
                            activity.proBenefitsPurchased = state;
                        }
                        // Acknowledge if not already acknowledged
                        boolean acknowledged = ((Purchase) purchasesList.get(idx)).c.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            String token = ((Purchase) purchasesList.get(idx)).a();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgeRequest params = new AcknowledgeRequest();
                            params.purchaseToken = token;
                            BillingConnection client = activity.billingClient;
                            if (client == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                throw null;
                            }
                            client.acknowledge(params, ConsumeListeners.DEFAULT);
                        }
                    }

                    PrefManager pref = activity.prefManager;
                    if (pref == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                        throw null;
                    }
                    boolean purchased = activity.proBenefitsPurchased;
                    pref.editor.putBoolean("pro_benefits_purchased", purchased);
                    pref.editor.commit();

                    if (activity.proBenefitsPurchased) {
                        b_2 banner = activity.banner;
                        if (banner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("banner");
                            throw null;
                        }
                        banner.a();
                        b_2 banner2 = activity.banner;
                        if (banner2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("banner");
                            throw null;
                        }
                        banner2.setVisibility(8);
                        return;
                    }
                } else {
                    // No purchases: restore from preferences
                    PrefManager pref = activity.prefManager;
                    if (pref == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                        throw null;
                    }
                    boolean flag = pref.prefs.getBoolean("pro_benefits_purchased", false);
                    if (flag) {
                        b_2 banner = activity.banner;
                        if (banner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("banner");
                            throw null;
                        }
                        banner.a();
                        activity.proBenefitsPurchased = true;
                        b_2 banner3 = activity.banner;
                        if (banner3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("banner");
                            throw null;
                        }
                        banner3.setVisibility(8);
                        return;
                    }
                    activity.proBenefitsPurchased = false;
                }

                // If not purchased, configure and load ads
                b_2 banner = activity.banner;
                if (banner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("banner");
                    throw null;
                }
                adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
                banner.b(adRequest);

                adUnitId = AppUtils.getAdUnitId(activity);
                adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
                loadCallback = activity.interstitialAdLoadCallback;
                if (loadCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallback");
                    throw null;
                }
                InterstitialAdLoader.load(activity, adUnitId, adRequest, loadCallback);
                break;
        }
    }

    // Specialized constructor for event logging
    public TaskRunnable(Context context, EventLogger eventLogger) {
        this.kind = 2;
        this.target = context;
        this.payload = eventLogger;
    }

    // Specialized constructor for button configuration
    public TaskRunnable(LoginButton loginButton, Config config) {
        this.kind = 7;
        this.target = loginButton;
        this.payload = config;
    }

    // Specialized constructor for deferred provider
    public TaskRunnable(DeferredProvider deferredProvider, ValueProvider provider) {
        this.kind = 8;
        this.target = deferredProvider;
        this.payload = provider;
    }

    // Specialized constructor for heartbeat
    public TaskRunnable(LoginHeartbeat heartbeat, Bundle bundle) {
        this.kind = 6;
        this.target = heartbeat;
        this.payload = bundle;
    }

    // Specialized constructor for event buffering
    public TaskRunnable(Integer eventCode, List events) {
        this.kind = 3;
        this.target = eventCode;
        this.payload = events;
    }

    // Specialized constructor for purchase processing on main activity
    public TaskRunnable(List purchasesList, MainActivity activity) {
        this.kind = 11;
        this.target = purchasesList;
        this.payload = activity;
    }

    // Specialized constructor for worker
    public TaskRunnable(Worker worker, WorkItem.ReadyCallback readyCallback) {
        this.kind = 0;
        this.target = worker;
        this.payload = readyCallback;
    }

    // Specialized constructor for request delivery
    public TaskRunnable(RequestQueue.RequestCallback requestCallback, Request request) {
        this.kind = 1;
        this.target = requestCallback;
        this.payload = request;
    }

    // Specialized constructor for event indexer
    public TaskRunnable(EventIndexer indexer, TimerTask task) {
        this.kind = 4;
        this.target = indexer;
        this.payload = task;
    }

    // Specialized constructor for listener
    public TaskRunnable(MessageChannel.Listener listener, String message) {
        this.kind = 9;
        this.target = listener;
        this.payload = message;
    }

    // Specialized constructor for bitmap source
    public TaskRunnable(BitmapSource bitmapSource, ResultHolder holder) {
        this.kind = 10;
        this.target = bitmapSource;
        this.payload = holder;
    }

    // Specialized constructor for config callback
    public TaskRunnable(ConfigRepository.Callback callback, Config config) {
        this.kind = 5;
        this.target = callback;
        this.payload = config;
    }
}
