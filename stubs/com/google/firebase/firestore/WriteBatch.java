// Stand-in for Cloud Firestore's WriteBatch (not served by any registry): collects writes and applies
// them together to the in-process store on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<DocumentReference> references = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        references.add(documentRef);
        values.add(data);
        return this;
    }

    public Task<Void> commit() {
        synchronized (firestore) {
            for (int i = 0; i < references.size(); i++) {
                firestore.write(references.get(i).path, values.get(i));
            }
        }
        return Tasks.forResult(null);
    }
}
