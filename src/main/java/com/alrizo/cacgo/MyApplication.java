/*
 * Initializes the Facebook SDK with app-event logging, then Firebase, and enables Realtime
 * Database disk persistence once per process.
 */
package com.alrizo.cacgo;

import android.content.Context;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import com.facebook.FacebookSdk;

import com.facebook.appevents.AppEventsLogger;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(this);
        FirebaseApp.initializeApp(this);
        // Persistence must be set before any other use of the database instance, which activities
        // such as History2 reach later.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
