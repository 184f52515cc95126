/*
 * Keeps one process-wide instance that gathers Firebase auth state, an FCM-bound ApiService and
 * helpers for toasts, topic subscription and opening book PDFs. getInstance creates it on first
 * use, and firebaseUser and fuser_id are read only then, so a sign-in after that point is not
 * reflected. regPreferenceAndOpen marks a key as registered in its own preferences file and then
 * calls activeBooks and Alertie, in that order.
 */
package com.alrizo.cacgo.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import api.ApiService;
import api.RetrofitHolder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.viewer.PdfLocalOpener;

public class IdNobles {
    private Context context;
    private FirebaseAuth mAuth;
    /**
     * Package-visible so ChatTokenListener can read the sender's display name; null when nobody
     * was signed in at construction.
     */
    FirebaseUser firebaseUser;
    /**
     * Stays empty when no user was signed in at construction; ChatTokenListener sends this value
     * as the sender id.
     */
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
            RetrofitHolder.retrofit = new Retrofit.Builder().baseUrl("https://fcm.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        Retrofit retrofit = RetrofitHolder.retrofit;
        Objects.requireNonNull(retrofit);
        apiService = retrofit.create(ApiService.class);

        if (mAuth != null) {
            firebaseUser = mAuth.getCurrentUser();
            if(firebaseUser!=null) {
                fuser_id=firebaseUser.getUid();
            }
        }

    }
    /**
     * subscribeToTopic returns a Task, so the subscription completes asynchronously after this
     * method has returned.
     */
    public void subscribeToNewPosts() {
        FirebaseMessaging messaging;
        messaging = FirebaseMessaging.getInstance();
        // Subscribe to the POST_NOTIFICATION topic
        messaging.subscribeToTopic("POST_NOTIFICATION");
    }
    private void addToChatFragment(String new_item_added, String chat_database,
                                   boolean isUserMessage) {
        throw null;
    }


    /**
     * The first Context passed is the one kept; later calls ignore their argument and return the
     * same instance.
     */
    public static IdNobles getInstance(Context context) {
        if (instance == null) {
            instance = new IdNobles(context);
        }
        return instance;
    }


    /**
     * Returns false when there is no active network, and true while a connection is still being
     * set up.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    private void sendNotification(String toUid, final String msg) {
        throw null;
    }

    public void Alertie(String bookId){
        // The id goes straight into the path, so bookId 12 makes the URL end in /12.pdf.
        String bookUrl="https://books.example/wpi-xdid/iwe-s/nhjk-gt/"+bookId+".pdf";
        PdfLocalOpener.downloadAndOpen(context,bookUrl);

    }
    public void activeBooks(String key,String json,String regDate){
        throw null;
    }

    public void regPreferenceAndOpen(String key,String json, String regDate){

        // Each key gets its own preferences file holding the is_registered flag; commit writes
        // synchronously, so the flag is stored before activeBooks runs.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_registered", true);
        editor.commit();
        // Appending "" passes a null json or regDate on as the text "null".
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
