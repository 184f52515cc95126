/*
 * Declares a Firebase messaging service that adds nothing to the library base class.
 */
package com.alrizo.cacgo.login;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseIdService extends FirebaseMessagingService {
}
