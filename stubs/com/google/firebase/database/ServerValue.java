// Stand-in for Firebase Realtime Database's ServerValue: a placeholder the database replaces with
// its own time (System.currentTimeMillis()) when written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
