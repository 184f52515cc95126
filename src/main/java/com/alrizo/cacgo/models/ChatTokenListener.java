/*
 * Turns a snapshot of stored receiver records into push notifications. For each child it reads a
 * ChatUserInfo and builds a NotificationPayload from the current user's id and display name, the
 * message and the receiver id. It then enqueues the request through the shared ApiService with a
 * NotificationCallback. Every child gets its own request, so three stored records produce three
 * separate sends of the same message.
 */
package com.alrizo.cacgo.models;

import api.ChatUserInfo;
import api.NotificationRequest;

import com.alrizo.cacgo.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import payload.NotificationPayload;

class ChatTokenListener implements ValueEventListener
{
    public final IdNobles nobles;
    public final String message;
    public final String userid;

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            ChatUserInfo userInfo = child.getValue(ChatUserInfo.class);
            // Concatenating with "" turns a null field into the text "null" instead of throwing,
            // so a missing display name is sent as "null".
            final String senderId = "" + nobles.fuser_id;
            final String body = "" + message;
            final String title = "" + nobles.firebaseUser.getDisplayName();
            final String receiverId = "" + userid;
            NotificationPayload notificationPayload = new NotificationPayload(senderId, R.mipmap.ic_launcher, body, title, receiverId, "ChatNotification");
            // A child with no value throws NullPointerException here, which ends the loop, so no
            // later child is sent.
            Objects.requireNonNull(userInfo);
            final NotificationRequest notificationRequest = new NotificationRequest(notificationPayload, userInfo.token);
            nobles.apiService.sendNotification(notificationRequest).enqueue(new NotificationCallback(this));
        }
    }

    public ChatTokenListener(IdNobles nobles, String message, String userid) {
        this.nobles = nobles;
        this.message = message;
        this.userid = userid;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
    }
}
