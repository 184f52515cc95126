package com.alrizo.cacgo.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import api.ApiService;
import api.RetrofitHolder;

import auth.SignOutCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import config.ViewerConfig;

import converter.JsonConverterFactory;

import database.ChildEventListener;
import database.DatabaseReference;
import database.Query;
import database.ValueEventListener;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import json.ConverterFactory;

import okhttp.HttpUrl;
import okhttp.OkHttpClient;

import retrofit.BuiltInConverters;
import retrofit.Platform;
import retrofit.Retrofit;
import retrofit.ServiceInvocationHandler;

import tasks.ResultHandler;

import viewer.DatabaseHelper;
import app.viewer.PdfLocalOpener;

public class IdNobles {
    private Context context;
    private FirebaseAuth mAuth;
    SignOutCallback firebaseUser;
    private DatabaseHelper databaseHelper;
    String fuser_id="";
    private static IdNobles instance;
    public ApiService apiService;
    private static final String TAG ="IdNobles" ;
    private DatabaseReference dbRefs, dbRefChat;

    private Query mMessagesQuery;
    private DatabaseReference mMessagesRef2;

    private ChildEventListener mMessagesQueryListener;
    private DatabaseReference mMessagesRef1;
    private ValueEventListener mMessagesListener;


    private IdNobles(Context context) {
        this.context = context;
        mAuth = FirebaseAuth.getInstance();

        // Build the shared FCM client once
        if (RetrofitHolder.retrofit == null) {
            Platform platform = Platform.PLATFORM;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.parse(null, "https://fcm.googleapis.com/");
            HttpUrl baseUrl = urlBuilder.build();
            List<String> pathSegments = baseUrl.pathSegments;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(message);
            }
            ConverterFactory converterFactory = new ConverterFactory();
            converterFactories.add(new JsonConverterFactory(converterFactory));
            OkHttpClient client = new OkHttpClient();
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
            int customCount = converterFactories.size() + 1;
            int totalCount = platform.defaultConverterFactoriesSize() + customCount;
            ArrayList allConverterFactories = new ArrayList<>(totalCount);
            allConverterFactories.add(new BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.defaultConverterFactories());
            List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            RetrofitHolder.retrofit = new Retrofit(client, baseUrl, unmodifiableConverters, unmodifiableAdapters,
                    callbackExecutor, false);
        }
        Retrofit retrofit = RetrofitHolder.retrofit;
        Objects.requireNonNull(retrofit);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new ServiceInvocationHandler(retrofit, ApiService.class));

        if (mAuth != null) {
            firebaseUser = mAuth.getCurrentUser();
            if(firebaseUser!=null) {
                fuser_id=firebaseUser.getUid();
            }
        }

    }
    public void subscribeToNewPosts() {
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(ViewerConfig.getInstance());
        }
        // Subscribe to the POST_NOTIFICATION topic
        messaging.j.t(new ResultHandler("POST_NOTIFICATION"));
    }
    private void addToChatFragment(String new_item_added, String chat_database,
                                   boolean isUserMessage) {
        throw null;
    }


    public static IdNobles getInstance(Context context) {
        if (instance == null) {
            instance = new IdNobles(context);
        }
        return instance;
    }


    private boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    private void sendNotifiaction(String toUid, final String msg) {
        throw null;
    }

    public void Alertie(String bookId){
        String perfectapi="https://books.example/wpi-xdid/iwe-s/nhjk-gt/"+bookId+".pdf";
        PdfLocalOpener.downloadAndOpen(context,perfectapi);

    }
    public void activeBooks(String key,String json,String regDate){
        throw null;
    }

    public void regPreferenceAndOpen(String key,String json, String regDate){

        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_registered", true);
        editor.commit();
        activeBooks(key,json+"",regDate+"");
        Alertie(key);

    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void removeReply(String activeId){
        if(activeId !=null){
            throw null;
        }
    }

    public void sendMessage(String msg, String id, String regdate, boolean isMessagePrivate) {
        throw null;
    }

}
