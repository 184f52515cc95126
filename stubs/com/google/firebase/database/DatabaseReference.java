// Stand-in for Firebase Realtime Database's DatabaseReference: a path ('/'-separated) in the
// in-process tree kept by FirebaseDatabase; writes go there and complete at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, false, null);
    }

    public DatabaseReference child(String path) {
        // Keys are not checked for '.', '#', '$', '[' or ']', which Firebase rejects with a
        // DatabaseException.
        return new DatabaseReference(db, FirebaseDatabase.join(this.path, path));
    }

    // A child with a new unique key; keys made later sort after earlier ones.
    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put(path, value);
        return db.write(update);
    }

    // Each key may be a relative path; the other children stay as they are.
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            updates.put(FirebaseDatabase.join(path, entry.getKey()), entry.getValue());
        }
        return db.write(updates);
    }
}
