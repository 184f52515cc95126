// Stand-in for Firebase's FirebaseInstanceId: an id for this app installation, made once per
// process; getToken() answers it as the push token.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return getInstance();
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same string as getId(), unlike Firebase, whose token differs from the id.
     */
    public String getToken() {
        return id;
    }
}
