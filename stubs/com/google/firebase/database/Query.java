// Stand-in for Firebase Realtime Database's Query: a read of one path of the in-process tree kept
// by FirebaseDatabase, optionally narrowed by orderByChild(..).equalTo(..) to the children whose
// named child equals the value.
package com.google.firebase.database;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final boolean filtered;
    private final Object equalValue;

    Query(FirebaseDatabase db, String path, String orderBy, boolean filtered, Object equalValue) {
        this.db = db;
        this.path = FirebaseDatabase.join("", path);
        this.orderBy = orderBy;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String path) {
        // A second orderByChild silently replaces the first, where Firebase throws for combining
        // orderBy calls.
        return new Query(db, this.path, path, filtered, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, true, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // Drops this listener from every query it was added to, unlike Firebase, which removes it
        // only from this query.
        db.unlisten(listener);
    }

    public void keepSynced(boolean keepSynced) {
    }

    // What this query sees now: a copy of the node, filtered when equalTo was given.
    @SuppressWarnings("unchecked")
    Object value() {
        Object node = db.get(path);
        if (!filtered) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        Map<String, Object> matches = new TreeMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            if (Objects.equals(equalValue, FirebaseDatabase.childAt(child.getValue(), orderBy == null ? "" : orderBy))) {
                matches.put(child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
