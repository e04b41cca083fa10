// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry): a path in
// the in-process tree of FirebaseDatabase, with the SDK's time-ordered 20-character push keys.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key: 8 characters of the time in ms, then 12 random ones. */
    public DatabaseReference push() {
        return child(nextPushKey(System.currentTimeMillis()));
    }

    private static synchronized String nextPushKey(long now) {
        StringBuilder key = new StringBuilder();
        long time = now;
        for (int i = 0; i < 8; i++) {
            key.insert(0, PUSH_CHARS.charAt((int) (time % 64)));
            time /= 64;
        }
        if (now != lastPushTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = random.nextInt(64);
            }
        } else {
            // Same millisecond: the next key must still sort after the previous one.
            int i = 11;
            while (i > 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            lastRandom[i]++;
        }
        lastPushTime = now;
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(lastRandom[i]));
        }
        return key.toString();
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, CustomClassMapper.convertToPlainJavaTypes(value));
        return Tasks.forResult(null);
    }
}
