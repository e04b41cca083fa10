// Stand-in for Cloud Firestore's Query (not served by any registry): reads the in-process store of
// FirebaseFirestore. Real Tasks run their listeners on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
    final FirebaseFirestore firestore;
    final String path;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /** Every source reads the same in-process store. */
    public Task<QuerySnapshot> get(Source source) {
        return Tasks.forResult(new QuerySnapshot(firestore.list(path)));
    }
}
