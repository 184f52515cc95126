/*
 * Acts as a one-time value listener that writes a prepared chat map to chatRef only when the
 * snapshot read there is empty, so an existing entry is never overwritten. Cancellation is
 * ignored, and the result is never reported back to whoever registered the listener.
 */
package com.alrizo.cacgo.models;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class ChatRefListener implements ValueEventListener
{
    public final IdNobles nobles;
    public final DatabaseReference chatRef;
    public final HashMap chatEntry;

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // Write the entry only when nothing is stored there yet
        if (!dataSnapshot.exists()) {
            chatRef.setValue(chatEntry);
        }
    }

    public ChatRefListener(IdNobles nobles, DatabaseReference chatRef, HashMap chatEntry) {
        this.nobles = nobles;
        this.chatRef = chatRef;
        this.chatEntry = chatEntry;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
    }
}
