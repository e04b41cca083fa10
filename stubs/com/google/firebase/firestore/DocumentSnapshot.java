// Stand-in for Cloud Firestore's DocumentSnapshot (not served by any registry): a copy of one
// document of the in-process store; data is null when the document does not exist.
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(data, valueType);
    }
}
