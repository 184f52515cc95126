// Stand-in for Firebase Realtime Database's FirebaseDatabase: a small working in-process server.
// One JSON-like tree (nested TreeMaps of String/Long/Double/Boolean/List leaves) is shared by
// all references. Writes store maps and POJOs (POJOs through Gson), resolve ServerValue.TIMESTAMP
// to System.currentTimeMillis() and drop nulls and empty maps. Value listeners are answered on
// the main looper: single ones once, continuing ones now and after each write that changes
// what they see.
// Tests: FirebaseDatabase.clearForTests() empties the tree and drops all listeners; seed data
// with getReference(path).setValue(..) and idle the main looper to deliver callbacks.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;
    private static long pushCount;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public static void clearForTests() {
        FirebaseDatabase db = getInstance();
        db.root = null;
        db.registrations.clear();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * Ignored, unlike Firebase, which throws a DatabaseException when this is called after the
     * database has already been used.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public void goOnline() {
    }

    // A copy of the value at path, or null.
    Object get(String path) {
        return copy(childAt(root, path));
    }

    // Applies each absolute path -> value, then answers the continuing listeners whose view changed.
    Task<Void> write(Map<String, Object> updates) {
        List<Registration> regs = new ArrayList<>(registrations);
        List<Object> before = new ArrayList<>();
        for (Registration reg : regs) {
            before.add(reg.query.value());
        }
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            root = with(root, update.getKey().isEmpty() ? new String[0] : update.getKey().split("/"), 0,
                    normalize(update.getValue()));
        }
        for (int i = 0; i < regs.size(); i++) {
            if (!Objects.equals(before.get(i), regs.get(i).query.value())) {
                deliver(regs.get(i), true);
            }
        }
        return Tasks.forResult(null);
    }

    void listen(Query query, ValueEventListener listener, boolean continuing) {
        Registration reg = new Registration(query, listener);
        if (continuing) {
            registrations.add(reg);
        }
        deliver(reg, continuing);
    }

    void unlisten(ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    private void deliver(final Registration reg, final boolean continuing) {
        final DataSnapshot snapshot = new DataSnapshot(reg.query.getRef(), reg.query.value());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!continuing || registrations.contains(reg)) {
                    reg.listener.onDataChange(snapshot);
                }
            }
        });
    }

    static synchronized String pushKey() {
        // The last 12 characters come from a process-wide counter rather than random characters as
        // in Firebase, so keys are predictable in tests.
        return encode(System.currentTimeMillis(), 8) + encode(pushCount++, 12);
    }

    private static String encode(long n, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (n % 64));
            n /= 64;
        }
        return new String(chars);
    }

    static String join(String path, String child) {
        StringBuilder out = new StringBuilder();
        for (String key : (path + "/" + child).split("/")) {
            if (!key.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(key);
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static Object childAt(Object node, String path) {
        for (String key : join("", path).split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = with(map.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            map.remove(keys[i]);
        } else {
            map.put(keys[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    // Turns a written value into tree form.
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) ((Number) value).longValue() : (Object) d;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            // Any map holding a ".sv" key becomes the current time, whatever that key's value is,
            // where Firebase resolves only "timestamp" to its time.
            if (((Map<?, ?>) value).containsKey(".sv")) {
                return System.currentTimeMillis();
            }
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Lists stay List nodes and keep null items, so a path such as "list/0" finds nothing,
        // unlike Firebase, which stores arrays as children keyed by index.
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item));
            }
            return list.isEmpty() ? null : list;
        }
        return normalize(GSON.fromJson(GSON.toJsonTree(value), Object.class));
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) node) {
                list.add(copy(item));
            }
            return list;
        }
        return node;
    }
}
