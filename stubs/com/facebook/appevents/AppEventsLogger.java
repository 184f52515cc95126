// Stand-in for the Facebook SDK's AppEventsLogger: plain, app activation is not reported anywhere.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
