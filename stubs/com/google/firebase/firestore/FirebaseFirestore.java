// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore; not served by any registry):
// an in-process document store keyed by document path, no server. It starts empty.
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path ("a/b/c/d") → its fields as plain values. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object data) {
        if (data == null) {
            documents.remove(path);
            return;
        }
        Object fields = CustomClassMapper.convertToPlainJavaTypes(data);
        if (!(fields instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object");
        }
        documents.put(path, (Map<String, Object>) fields);
    }

    /** A copy of the document's fields, or null when it does not exist. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> read(String path) {
        return (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(documents.get(path));
    }

    /** The documents directly in the collection, ordered by id. */
    synchronized List<QueryDocumentSnapshot> list(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (String path : documents.tailMap(prefix).keySet()) {
            if (!path.startsWith(prefix)) {
                break;
            }
            String id = path.substring(prefix.length());
            if (!id.contains("/")) {
                result.add(new QueryDocumentSnapshot(id, read(path)));
            }
        }
        return result;
    }
}
