package com.alrizo.cacgo;

import android.content.Context;

import base.BaseApplication;

import config.ViewerConfig;

import core.CoreSdk;

import datastore.DataStore;

import events.EventLogger;

public final class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Runs once per process before any activity, so History2 starts with these SDKs
        // initialized and the data store persistent.
        super.onCreate();
        Context context = getApplicationContext();
        CoreSdk.initialize(context);
        EventLogger.activate(this);
        ViewerConfig.init(this);
        DataStore.getInstance().setPersistent(true);
    }
}
