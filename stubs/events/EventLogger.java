// Stand-in for the Facebook SDK's app-events logger (called as events.EventLogger): plain, app activation is not reported anywhere.
package events;

import android.app.Application;

public final class EventLogger {
    private EventLogger() {
    }

    public static void activate(Application application) {
    }
}
