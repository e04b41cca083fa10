// Stand-in for Cloud Firestore's CollectionReference (not served by any registry): a collection path
// in the in-process store of FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
