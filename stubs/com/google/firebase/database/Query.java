// Stand-in for Firebase Realtime Database's Query (not served by any registry): reads the in-process
// tree of FirebaseDatabase; results reach the listener on the main thread, as with the SDK.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final Double equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, Double equalTo) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, path, equalTo);
    }

    /** Keeps the children whose value at the orderByChild path is the number value. */
    public Query equalTo(double value) {
        return new Query(database, path, orderByChild, value);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Object value = database.read(path);
        if (equalTo != null && orderByChild != null) {
            Map<String, Object> matches = new LinkedHashMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                    Object field = child.getValue();
                    for (String key : FirebaseDatabase.segments(orderByChild)) {
                        field = field instanceof Map ? ((Map<?, ?>) field).get(key) : null;
                    }
                    if (field instanceof Number && ((Number) field).doubleValue() == equalTo) {
                        matches.put((String) child.getKey(), child.getValue());
                    }
                }
            }
            value = matches.isEmpty() ? null : matches;
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
