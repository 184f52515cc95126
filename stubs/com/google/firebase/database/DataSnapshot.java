// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a reference when
// it was read. getValue(Class) hands the mapping to Gson.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.childAt(value, path));
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // A List value yields no children, unlike Firebase, which gives each array element as a
        // child keyed by its index.
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }
}
